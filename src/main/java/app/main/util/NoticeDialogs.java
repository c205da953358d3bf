/*
 * Shows a blocking terms-and-privacy notice and, if the user refuses, a second prompt, then
 * reports the outcome to a NoticeListener. Both dialogs ignore outside taps and the back key, so
 * only their buttons close them. In the notice, tvKnow reports false and tvRefuse opens the second
 * prompt. In the second prompt, tvKnow reopens the notice and tvRefuse reports true. The notice
 * text holds two tappable spans that open NetWebActivity with a page value of 1 or 2.
 */
package app.main.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belbelor.e8d.yzp5.NetWebActivity;
import com.belbelor.e8d.yzp5.R;
import com.blankj.utilcode.util.ActivityUtils;

import per.goweii.anylayer.DialogLayer;

public class NoticeDialogs {

    public interface NoticeListener {
        /**
         * Called once, when the user ends the flow. The value is false from the notice's tvKnow
         * button and true from the second prompt's tvRefuse button.
         */
        void onAgreeResult(boolean result);
    }

    //显示协议与隐私协议对话框
    public static void showNoticeDialog(Context context, NoticeListener listener) {
        DialogLayer dialog = DialogLayer.with(context);
        dialog.contentView(R.layout.dialog_notice);
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.backgroundColor(ContextCompat.getColor(context, R.color.bg_90000));
        dialog.onClickToDismiss(R.id.tvKnow, (dialog1, v) -> {
            // A null listener is allowed; the dialog still closes, and no result is reported.
            if (listener != null) {
                listener.onAgreeResult(false);
            }
        });
        dialog.onClickToDismiss(R.id.tvRefuse, (dialog1, v) -> {
            // Each prompt builds a new dialog for the other, so the user can move between the two
            // any number of times.
            showRefuseDialog(context, listener);
        });
        dialog.bindView(dialog1 -> {
            // The text is built when the view is bound, in this order: intro text, the terms link
            // (type 1), the "and" string, the privacy link (type 2), then the closing text.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(context.getString(R.string.notice_tip_1));
            ssb.append(createClickableText(context, context.getString(R.string.terms_of_use_notice), 1));
            ssb.append(context.getString(R.string.and));
            ssb.append(createClickableText(context, context.getString(R.string.privacy_policy_notice), 2));
            ssb.append(context.getString(R.string.notice_tip_2));
            TextView tvContent = dialog1.getView(R.id.tvContent);
            // LinkMovementMethod makes the spans respond to taps, and the transparent highlight
            // hides the tap background.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setText(ssb);
        });
        dialog.show();
    }

    //显示二次提示弹框
    public static void showRefuseDialog(Context context, NoticeListener listener) {
        DialogLayer dialog = DialogLayer.with(context);
        dialog.contentView(R.layout.dialog_notice_stay);
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(false);
        dialog.backgroundColor(ContextCompat.getColor(context, R.color.bg_90000));
        dialog.onClickToDismiss(R.id.tvKnow, (dialog1, v) -> {
            //如果点击知道啦，则返回到协议与隐私协议对话框
            showNoticeDialog(context, listener);
        });
        dialog.onClickToDismiss(R.id.tvRefuse, (dialog1, v) -> {
            //点击不同意
            if (listener != null) {
                listener.onAgreeResult(true);
            }
        });
        dialog.show();
    }

    @NonNull
    public static SpannableString createClickableText(Context context, String string, int type) {
        SpannableString ss = new SpannableString(string);
        // The span covers the whole string and is exclusive at both ends, so text appended next to
        // it is not styled as a link.
        ss.setSpan(new AgreementLinkSpan(context, ContextCompat.getColor(context, R.color.tv_0CB68E), type), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Styles one piece of text as a link and opens the web page when it is tapped; type is passed
     * on as the pageValue extra.
     */
    public static class AgreementLinkSpan extends ClickableSpan {
        public Context context;
        public int color;
        public int type;

        public AgreementLinkSpan(Context context, int color, int type) {
            this.context = context;
            this.color = color;
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Skips the launch when the top activity is already a NetWebActivity, so no second web
            // page is stacked.
            if (ActivityUtils.getTopActivity() instanceof NetWebActivity) return;
            // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK
            // fails, so the context given here should be an activity.
            context.startActivity(new Intent(context, NetWebActivity.class).putExtra("pageValue", this.type));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The super call applies the default link styling first. The fixed colour then
            // replaces the theme's link colour, and clearShadowLayer removes any text shadow.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }
}
