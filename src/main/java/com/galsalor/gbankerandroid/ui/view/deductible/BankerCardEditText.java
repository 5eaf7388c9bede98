package com.galsalor.gbankerandroid.ui.view.deductible;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Card number field that regroups digits into blocks of four separated by spaces on each edit,
 * keeping the cursor near the edit point.
 */
public class BankerCardEditText extends ClearableEditText {
    private static final String SEPARATOR = " ";
    private static final int INDEX_NOT_FOUND = -1;
    private String mPreviousText = "";

    public BankerCardEditText(Context context) {
        super(context);
    }

    public BankerCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankerCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTextChanged(EditText view, String text) {
        super.onTextChanged(view, text);
        // The return value is discarded, so this call has no effect on the formatting.
        difference(text, mPreviousText);
        addSeparatorToText();
        // Stored after formatting, so on the next edit the old and new lengths can be compared to
        // tell a deletion from an insertion.
        mPreviousText = text;
    }

    /**
     * Returns the digits with every space removed, for example "6222 0212" becomes "62220212".
     */
    public String getBankerCardNum() {
        return getText().toString().replace(SEPARATOR,"");
    }

    private void addSeparatorToText() {
        int selection = getSelectionStart();
        StringBuilder stringBuilder;
        // A. Get the original string
        String string = getText().toString().replace(SEPARATOR, "");

        // B. Apply the mask
        final char SEPARATOR_CHAR = SEPARATOR.charAt(0);
        final int INTERVAL = 4;
        stringBuilder = new StringBuilder(string);
        // A space is inserted after each full group of four: 8 chars gives spaces at 4 and 9,
        // "12345678" becomes "1234 5678 ", and the trailing space is trimmed later.
        for (int i = 0; i < string.length() / INTERVAL; i++) {
            stringBuilder.insert((INTERVAL + 1) * (i + 1) - 1, SEPARATOR_CHAR);
        }

        // C. Remove the listener because if not, there'll be an infinite loop
        removeTextChangedListener(mTextWatcher);
        setText(stringBuilder.toString());

        // D. Set the cursor position
        int newPosition = selection - 1;
        // When the cursor lands just after a separator, it steps back over it on deletion and
        // forward past it on insertion.
        if (newPosition > 0 && newPosition < getText().toString().length()
                && getText().toString().charAt(newPosition) == SEPARATOR_CHAR) {
            if (mPreviousText.length() > getText().toString().length()) {
                // If it was a deletion, move back over the SEPARATOR_CHAR
                selection--;
            } else {
                // Otherwise move past the SEPARATOR_CHAR
                selection++;
            }
        }
        // E. Trim the string
        setText(stringBuilder.toString().trim());
        // Caps the selection to the text length and raises negative values to 0, so setSelection
        // never gets an out-of-range index.
        if (getText().toString().length() >= selection) {
            if (selection < 0) {
                selection = 0;
            }
            setSelection(selection);
        } else {
            setSelection(getText().toString().length());
        }

        // F. Reset the listener
        addTextChangedListener(mTextWatcher);
    }



    /**
     * <p>Compares two Strings, and returns the portion where they differ.
     * (More precisely, return the remainder of the second String,
     * starting from where it's different from the first.)</p>
     * <p/>
     * <p>For example,
     * <code>difference("i am a machine", "i am a robot") -> "robot"</code>.</p>
     * <p/>
     * <pre>
     * difference(null, null) = null
     * difference("", "") = ""
     * difference("", "abc") = "abc"
     * difference("abc", "") = ""
     * difference("abc", "abc") = ""
     * difference("ab", "abxyz") = "xyz"
     * difference("abcde", "abxyz") = "xyz"
     * difference("abcde", "xyz") = "xyz"
     * </pre>
     *
     * @param str1 the first String, may be null
     * @param str2 the second String, may be null
     * @return the portion of str2 where it differs from str1; returns the
     * empty String if they are equal
     * @see #indexOfDifference(CharSequence,CharSequence)
     */
    public String difference(String str1, String str2) {
        if (str1 == null) {
            return str2;
        }
        if (str2 == null) {
            return str1;
        }
        int at = indexOfDifference(str1, str2);
        if (at == INDEX_NOT_FOUND) {
            return "";
        }
        return str2.substring(at);
    }

    /**
     * <p>Compares two CharSequences, and returns the index at which the
     * CharSequences begin to differ.</p>
     * <p/>
     * <p>For example,
     * <code>indexOfDifference("i am a machine", "i am a robot") -> 7</code></p>
     * <p/>
     * <pre>
     * indexOfDifference(null, null) = -1
     * indexOfDifference("", "") = -1
     * indexOfDifference("", "abc") = 0
     * indexOfDifference("abc", "") = 0
     * indexOfDifference("abc", "abc") = -1
     * indexOfDifference("ab", "abxyz") = 2
     * indexOfDifference("abcde", "abxyz") = 2
     * indexOfDifference("abcde", "xyz") = 0
     * </pre>
     *
     * @param cs1 the first CharSequence, may be null
     * @param cs2 the second CharSequence, may be null
     * @return the index where cs1 and cs2 begin to differ; -1 if they are equal
     */
    public int indexOfDifference(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return INDEX_NOT_FOUND;
        }
        if (cs1 == null || cs2 == null) {
            return 0;
        }
        int i;
        for (i = 0; i < cs1.length() && i < cs2.length(); ++i) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                break;
            }
        }
        // The loop stopping at the shorter length means that when one string is a prefix of the
        // other, they differ at that length.
        if (i < cs2.length() || i < cs1.length()) {
            return i;
        }
        return INDEX_NOT_FOUND;
    }

}
