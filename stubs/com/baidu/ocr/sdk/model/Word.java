// Stand-in for Baidu OCR's Word (the real SDK is not served here).
package com.baidu.ocr.sdk.model;

/** One recognised field; toString gives its text. */
public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
