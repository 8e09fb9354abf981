/*
 * Text node backed by a SpannableTextView, turning the base class's style settings into TextView
 * calls. Min and max size limits are applied through a TextConstraintController that wraps the
 * view. Factory builds one per DLContext.
 */
package com.qq.e.dl.node.widget.text;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.qq.e.dl.DLContext;
import com.qq.e.dl.node.DLNode;

public class TextComponent extends BaseTextComponent {
    protected SpannableTextView textView;

    public TextComponent(DLContext engine) {
        super(engine);
        textView = new SpannableTextView(engine.getContext());
        textView.setNode(this);
        textView.addOnAttachStateChangeListener(attachListener);

        viewWrapper = new TextConstraintController(this, textView);
    }

    private void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    protected void setTextContent(CharSequence content) {
        setText(content);
    }

    @Override
    protected void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    @Override
    protected void setMaxLines(int lines) {
        textView.setMaxLines(lines);
        // Setting a line limit always adds an end ellipsis, so truncated text shows "…" at the
        // end.
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void setTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    protected void setTextSize(int textSize) {
        // Sizes are in raw pixels, so no scaled-density conversion is applied.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    protected void setFontStyle(int style) {
        // 1 is bold, 2 is italic, 3 is bold italic, and any other value resets to normal, always
        // with the default font family.
        switch (style) {
            case 1:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                break;
            case 3:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                break;
            default:
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }

    @Override
    public View getView() {
        return textView;
    }

    public static class Factory implements NodeFactory {
        @Override
        public DLNode create(DLContext dlContext) {
            return new TextComponent(dlContext);
        }
    }
}
