/*
 * Stand-in for RichText (com.zzhoujay.richtext.RichText), written for this project from the calls
 * the app makes: RichText.fromHtml(html).into(textView) renders the HTML with the platform's
 * Html.fromHtml into the TextView and makes its links clickable. Pictures in the HTML are shown
 * by the platform's placeholder; no images are downloaded.
 */
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private final String source;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    public RichText into(TextView textView) {
        Spanned text;
        if (Build.VERSION.SDK_INT >= 24) {
            text = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(source);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
