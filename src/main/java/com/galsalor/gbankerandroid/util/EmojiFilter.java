package com.galsalor.gbankerandroid.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Input filter that drops emoji from what is typed or pasted, keeping the rest of the text
 * (Chinese characters of the supplementary planes included), since the server stores the text in
 * a character set without emoji.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean found = false;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            if (isEmoji(codePoint)) {
                found = true;
                break;
            }
            i += Character.charCount(codePoint);
        }
        if (!found) {
            // keep the input as it is
            return null;
        }

        SpannableStringBuilder kept = new SpannableStringBuilder();
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (!isEmoji(codePoint)) {
                kept.append(source, i, i + count);
            }
            i += count;
        }
        return kept;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)  // emoticons, pictographs, flags
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // symbols and dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // arrows and stars
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // technical (watch, hourglass)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // variation selectors
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // tag characters
                || codePoint == 0x200D                           // zero width joiner
                || codePoint == 0x20E3;                          // combining keycap
    }
}
