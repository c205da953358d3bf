/*
 * Shows the notice dialog on AboutActivity and checks that its two links open NetWebActivity pages
 * 1 and 2. It then walks the refuse loop, where the callback gets nothing until the second prompt
 * is refused. The second test stores the current app version so the splash screen skips the notice
 * and moves on to the main screen.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.main.util.NoticeDialogs;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice/refuse loop and its links, and a later launch that skips the notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void refuseLoopsThroughSecondPromptAndLinksOpenPages() {
        AboutActivity screen = start(AboutActivity.class);
        List<Boolean> answers = new ArrayList<>();
        NoticeDialogs.showNoticeDialog(screen, answers::add);
        TextView content = screen.findViewById(R.id.tvContent);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals(1, nextStarted(NetWebActivity.class).getIntExtra("pageValue", 0));
        links[1].onClick(content);
        assertEquals(2, nextStarted(NetWebActivity.class).getIntExtra("pageValue", 0));

        // Refuse swaps in a second prompt without the notice text, and tvKnow brings the notice
        // back.
        tap(screen, R.id.tvRefuse);
        assertNull(screen.findViewById(R.id.tvContent)); // the second prompt has no notice text
        tap(screen, R.id.tvKnow);
        assertNotNull(screen.findViewById(R.id.tvContent));
        tap(screen, R.id.tvRefuse);
        assertNull(screen.findViewById(R.id.tvContent));
        assertTrue(answers.isEmpty());
        // Refusing on the second prompt closes the dialog and reports true exactly once.
        tap(screen, R.id.tvRefuse);
        assertEquals(List.of(true), answers);
        assertNull(screen.findViewById(R.id.tvRefuse));
    }

    @Test
    public void laterLaunchSkipsNotice() {
        // A stored app_version equal to the current one marks a later launch.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        SplashActivity splash = start(SplashActivity.class);
        // After the first second no notice is showing. After the second, the main screen has
        // started and the splash is finishing.
        idle(1000);
        assertNull(splash.findViewById(R.id.tvRefuse));
        idle(1000);
        follow(MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
