// Stand-in for JMessage's CustomContent (the real SDK is not served here).
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

/** Key/value body; a missing key reads as null, as in the SDK. */
public class CustomContent extends MessageContent {

    private final Map<String, Boolean> booleanValues = new HashMap<>();
    private final Map<String, String> stringValues = new HashMap<>();

    public CustomContent() {
    }

    public void setBooleanValue(String key, Boolean value) {
        booleanValues.put(key, value);
    }

    public Boolean getBooleanValue(String key) {
        return booleanValues.get(key);
    }

    public void setStringValue(String key, String value) {
        stringValues.put(key, value);
    }

    public String getStringValue(String key) {
        return stringValues.get(key);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
