// Stand-in for JMessage's MessageSendingOptions (the real SDK is not served here).
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {

    private boolean needReadReceipt = false;

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    /** When true the receiver's reading is reported back (Message.getUnreceiptCnt drops to 0). */
    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }
}
