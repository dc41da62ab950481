/*
 * Shows a consent popup for the privacy terms and records the user's acceptance. initViews looks
 * up the buttons, check box and text views, then fills two texts with clickable spans: the message
 * text and the agree line. Ticking the check box, or tapping the agree line's leading words, is
 * the only way to enable OK. OK stores 1 under "privacy" through PreferenceUtils and dismisses the
 * popup. Cancel and close dismiss it and step the hosting Activity back, and the back key is
 * swallowed.
 */
package com.dornelio.tool.zhihuashi.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.connect.PreferenceUtils;
import com.dornelio.tool.zhihuashi.ui.activity.BrowserActivity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class PrivacyPopuWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Context passed to the constructor. It supplies strings and colours, starts the browser
     * screen, and is cast to Activity when the popup is cancelled or closed.
     */
    Context popupContext;

    RelativeLayout rootLayout;

    CardView cardView;

    Button closeButton;
    Button cancelButton;
    Button okButton;

    AppCompatCheckBox checkBox;

    TextView titleView, messageView, readView;

    /**
     * Placed over the leading words of the agree line, so tapping them flips the check box, and
     * the listener in initViews then enables or disables OK. The empty updateDrawState stops the
     * span from applying the default link colour and underline.
     */
    ClickableSpan checkSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            checkBox.setChecked(!checkBox.isChecked());
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };
    /**
     * Opens BrowserActivity with the user agreement page address in the "url" extra. Like the
     * other spans, it leaves the text's look to the colour spans.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            popupContext.startActivity(new Intent(popupContext, BrowserActivity.class).putExtra("url", "http://www.app-site.example/service.html"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };
    /**
     * Opens BrowserActivity the same way as userAgreementSpan, but passes the privacy page
     * address.
     */
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            popupContext.startActivity(new Intent(popupContext, BrowserActivity.class).putExtra("url", "http://www.app-site.example/privacy.html"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    };

    public PrivacyPopuWindow(Context context) {
        super(context);
        this.popupContext = context;
        setAlignBackground(false);
        initViews();
    }

    private void initViews() {

        rootLayout = findViewById(R.id.rel);

        // Returning true consumes touches that land on the root layout, so they are not passed on.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        cardView = findViewById(R.id.cardView);

        okButton = findViewById(R.id.btn_ok);
        // OK starts disabled, and only the check box listener below turns it on, so the box must
        // be ticked before consent can be given.
        okButton.setEnabled(false);

        cancelButton = findViewById(R.id.btn_cancel);
        closeButton = findViewById(R.id.btn_close);

        checkBox = findViewById(R.id.check);

        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_msg);
        readView = findViewById(R.id.tv_read);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                okButton.setEnabled(isChecked);
            }
        });

        titleView.setText(popupContext.getString(R.string.tip_privacy_title));
        // Both texts are emptied first because the setup methods append their spans rather than
        // replace the text.
        messageView.setText("");
        readView.setText("");

        setupAgreeText();
        setupPrivacyText();
    }

    /**
     * Builds the message from seven resource strings and styles segments by offsets summed from
     * their lengths. Example: if str1 is 10 chars, user 4, str2 3 and agret 6, then user is bold
     * over 10–14, agret is green and clickable over 17–23, and str3 is bold from 23. str4 stays
     * plain.
     */
    private void setupPrivacyText() {
        String str1 = popupContext.getString(R.string.msg_welcome) + popupContext.getString(R.string.app_name) + popupContext.getString(R.string.msg_soft_read);
        String user = popupContext.getString(R.string.user_agreement_summary);

        String str2 = popupContext.getString(R.string.msg_msg3);
        String agret = popupContext.getString(R.string.xieyi_user);

        String str3 = popupContext.getString(R.string.msg_msg5);
        String str4 = popupContext.getString(R.string.msg_msg6);

        String xieyi = popupContext.getString(R.string.xieyi);

        // The concatenation order fixes every offset below, so reordering or inserting a segment
        // means recomputing each start and end.
        SpannableString spannableString = new SpannableString(str1 + user + str2 + agret + str3 + str4 + xieyi);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), str1.length(), str1.length() + user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(popupContext.getResources().getColor(R.color.pop_btn_green)), str1.length() + user.length() + str2.length(), str1.length() + user.length() + str2.length() + agret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userAgreementSpan, str1.length() + user.length() + str2.length(), str1.length() + user.length() + str2.length() + agret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), str1.length() + user.length() + str2.length() + agret.length(), str1.length() + user.length() + str2.length() + agret.length() + str3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // xieyi is the last segment, so its range is measured back from the end, from total length
        // minus its length up to the total.
        spannableString.setSpan(new ForegroundColorSpan(popupContext.getResources().getColor(R.color.pop_btn_green)), spannableString.length() - xieyi.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, spannableString.length() - xieyi.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageView.append(spannableString);
        messageView.append("\n");
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the spans
        // get no clicks.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Builds the agree line from four segments. The leading words toggle the check box, the user
     * agreement text and the trailing privacy text open their pages, and the joining word stays
     * plain. Example: with agree 5 chars and agret 6, offsets 0–5 toggle the box and 5–11 open the
     * agreement.
     */
    private void setupAgreeText() {
        String agree = popupContext.getString(R.string.msg_agree);
        String agret = popupContext.getString(R.string.xieyi_user);
        String and = popupContext.getString(R.string.and);
        String xieyi = popupContext.getString(R.string.xieyi);

        SpannableString spannableString = new SpannableString(agree + agret + and + xieyi);

        spannableString.setSpan(checkSpan, 0, agree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(popupContext.getResources().getColor(R.color.pop_btn_green)), agree.length(), agree.length() + agret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userAgreementSpan, agree.length(), agree.length() + agret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(popupContext.getResources().getColor(R.color.pop_btn_green)), spannableString.length() - xieyi.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, spannableString.length() - xieyi.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        readView.append(spannableString);
        readView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popu_privacy);
    }

    /**
     * Cancel and close both dismiss and then call onBackPressed, which requires the context to be
     * an Activity. Only OK records consent, storing 1 under "privacy" before dismissing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                ((Activity) popupContext).onBackPressed();
                break;
            case R.id.btn_close:
                dismiss();
                ((Activity) popupContext).onBackPressed();
                break;
            case R.id.btn_ok:
                PreferenceUtils.getInstance(popupContext).putInt("privacy", 1);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // The back key is swallowed so the dialog can only be closed by its buttons
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onDispatchKeyEvent(event);
    }

}
