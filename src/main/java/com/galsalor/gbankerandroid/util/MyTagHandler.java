package com.galsalor.gbankerandroid.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Html.TagHandler for the list tags Html.fromHtml leaves out before Android 7 (later versions
 * break the lines themselves and never call this for them): each &lt;li&gt; starts a new line with
 * a bullet, or with its number inside &lt;ol&gt;.
 */
public class MyTagHandler implements Html.TagHandler {

    private boolean mOrdered = false;
    private int mIndex = 0;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag)) {
            mOrdered = false;
            endLine(output);
        } else if ("ol".equalsIgnoreCase(tag)) {
            mOrdered = true;
            mIndex = 0;
            endLine(output);
        } else if ("li".equalsIgnoreCase(tag) && opening) {
            endLine(output);
            if (mOrdered) {
                mIndex++;
                output.append(String.valueOf(mIndex)).append(". ");
            } else {
                output.append("\u2022 ");
            }
        }
    }

    private static void endLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
