/*
 * Runs the owning node's draw hooks around normal text drawing, and retries any text whose setText
 * throws IndexOutOfBoundsException. The retry copies Spanned text, pads each MetricAffectingSpan
 * with a space on any side not already next to one, and sets the padded copy. Background colour is
 * sent to the node instead of the view.
 */
package com.qq.e.dl.node.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import com.qq.e.dl.node.DLNode;
import com.qq.e.dl.node.NodeHolder;
import com.qq.e.dl.node.style.DrawHook;

class SpannableTextView extends TextView implements NodeHolder {
    private DLNode component;

    public SpannableTextView(Context context) {
        super(context);
        getPaint().setAntiAlias(true);
        // Without font padding the line height fits the glyphs more tightly.
        setIncludeFontPadding(false);
    }

    private void setSpannableText(CharSequence text, TextView.BufferType type) {
        // Non-Spanned text is not retried, so nothing is set after the failure.
        if(text instanceof Spanned) {
            Spanned spannedText = (Spanned) text;
            SpannableStringBuilder sb = new SpannableStringBuilder(spannedText);
            MetricAffectingSpan[] spans = spannedText.getSpans(0, spannedText.length(), MetricAffectingSpan.class);
            if (spans != null && spans.length > 0) {
                for (MetricAffectingSpan span : spans) {
                    // Positions are read from sb after earlier insertions, so they reflect the
                    // shifted text. Example: "ab" + span "cd" + "ef" becomes "ab cd ef".
                    int start = sb.getSpanStart(span);
                    // For a span at index 0, start - 1 is -1 and needsSpacer returns true, so a
                    // leading space is added; a span ending at the text's end gets a trailing
                    // space the same way.
                    if (needsSpacer(sb, start - 1)) {
                        sb.insert(start, " ");
                    }
                    int end = sb.getSpanEnd(span);
                    if (needsSpacer(sb, end)) {
                        sb.insert(end, " ");
                    }
                }
            }
            super.setText(sb, type);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DrawHook drawHook = component == null ? null : component.getDrawHook();
        int width = 0;
        int height = 0;
        // Width and height are read only when a hook exists; otherwise the zeros are never used.
        if (drawHook != null) {
            width = getWidth();
            height = getHeight();
            drawHook.beforeDraw(canvas, width, height);
        }
        super.onDraw(canvas);
        if (drawHook != null) {
            drawHook.afterDraw(canvas, width, height);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        component.setBackgroundColor(color);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            // Only IndexOutOfBoundsException triggers the retry; any other exception propagates.
            super.setText(text, type);
        } catch (IndexOutOfBoundsException e) {
            // 在影响度量的 span 两侧补空格后重试
            setSpannableText(text, type);
        }
    }

    /**
     * 指定位置越界或不是空格时，需要插入空格
     *
     * @param sb   source text
     * @param safe index
     * @return needsSpacer
     */
    private boolean needsSpacer(CharSequence sb, int safe) {
        return safe < 0 || safe >= sb.length() || sb.charAt(safe) != ' ';
    }

    @Override
    public void setNode(DLNode component) {
        this.component = component;
    }
}
