package com.raltavik.hds.tinkkaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric from its launcher activity, as the manifest declares it (the
 * application class first), runs the steps given in -Dsteps, then prints what the screen shows
 * (visible texts with their view ids) and writes a PNG of it (-Dpng, default target/screen.png).
 *
 * Steps, separated by ";": "click ID", "longclick ID", "type ID TEXT", "page ID N" (a ViewPager),
 * "item ID N" (click row N of a list), "back", "wait SECONDS", "show" (print the screen now),
 * "restart" (close the app and launch it again; what it saved stays), "pull ID up|down" (drag a
 * pull-to-refresh list), "pick FILE" (the gallery the app opened answers with this picture).
 * Run: mvn -q test -Dtest=AppStart -Dsteps="page vp_guide 2; click tv_denglu"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** an activity started for a result -> {the activity that asked, its request code} */
    private final java.util.Map<Activity, Object[]> resultTo = new java.util.HashMap<>();
    /** the last gallery or camera the app asked for: {the activity that asked, its request code} */
    private Object[] picker;

    @Test
    public void start() throws Exception {
        Intent launch = getLauncher();
        open(launch);
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            String[] w = step.split(" ", 3);
            switch (w[0]) {
                case "click": view(w[1]).performClick(); break;
                case "longclick": view(w[1]).performLongClick(); break;
                case "type": ((EditText) view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "page": ((android.support.v4.view.ViewPager) view(w[1])).setCurrentItem(Integer.parseInt(w[2])); break;
                case "item": {
                    View v = view(w[1]);
                    if (v instanceof PullToRefreshBase) v = ((PullToRefreshBase<?>) v).getRefreshableView();
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
                    int n = Integer.parseInt(w[2]);
                    list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
                    break;
                }
                case "back": { // to the dialog on top, if one shows
                    android.view.Window.Callback to = dialog() != null ? dialog() : top();
                    to.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    to.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                case "wait": settle((long) (Double.parseDouble(w[1]) * 1000)); break;
                case "pull": pull(view(w[1]), w[2].equals("up") ? -1 : 1); break;
                case "pick":
                    shadowOf((Activity) picker[0]).callOnActivityResult((Integer) picker[1], Activity.RESULT_OK,
                            new Intent().setData(Stub.Gallery.uri(new java.io.File(w[1]))));
                    break;
                case "show": print(); break;
                case "restart": // the app closed and launched again; what it saved stays
                    while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
                    open(getLauncher());
                    break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            settle(300);
        }
        settle(1000);
        print();
        png(System.getProperty("png", "target/screen.png"));
    }

    private Intent getLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== " + cls.getSimpleName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Drags the view 200 dp down (1) or up (-1) in small moves, as a finger pulls a list. */
    static void pull(View v, int direction) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, step = direction * 10 * v.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y + 20 * step, 0));
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for ms milliseconds, opening started activities and closing finished ones. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity from = stack.get(i).get();
                ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() == null) { // a gallery or camera: "pick" answers it
                    picker = new Object[]{from, next.requestCode};
                } else if (next != null) {
                    open(next.intent);
                    if (next.requestCode >= 0) resultTo.put(top(), new Object[]{from, next.requestCode});
                    break;
                }
            }
            Activity shown = top();
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                Activity done = stack.get(i).get();
                if (!done.isFinishing()) continue;
                stack.remove(i).pause().stop().destroy();
                Object[] to = resultTo.remove(done);
                if (to != null) shadowOf((Activity) to[0]).callOnActivityResult((Integer) to[1],
                        shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (top() != shown) {
                System.out.println("== back to " + top().getClass().getSimpleName());
                stack.get(stack.size() - 1).resume();
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The dialog showing over the top activity, or null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c == top() ? dialog : null;
    }

    private View root() {
        if (dialog() != null) return dialog().getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private View view(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        render(); // drawing runs the views' pending scrolls, so positions are current
        View v = find(root(), id);
        if (v == null) v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        return v;
    }

    /** The view with this id that is on the screen (a pager also holds its pages off the screen). */
    private View find(View v, int id) {
        if (!onScreen(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.getVisibility() == View.VISIBLE && at[0] < v.getRootView().getWidth() && at[0] + v.getWidth() > 0;
    }

    private void print() {
        render(); // drawing runs the views' pending scrolls, so positions are current
        System.out.println("== screen: " + top().getClass().getSimpleName()
                + (dialog() != null ? " (dialog on top)" : ""));
        walk(root(), "");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast: " + toast);
    }

    private void walk(View v, String indent) {
        if (!onScreen(v)) return;
        String id = v.getId() > 0 ? name(v.getId()) : null;
        String text = null;
        if (v instanceof EditText) {
            text = "[" + ((EditText) v).getText() + "] hint " + ((EditText) v).getHint();
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text = ((TextView) v).getText().toString().replace('\n', ' ');
        } else if (v instanceof ImageView && id != null) {
            text = "(image)";
        }
        if (text != null) System.out.println(indent + (id != null ? id + ": " : "") + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), indent + (id != null ? "  " : ""));
        }
    }

    private String name(int id) {
        try {
            return top().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Bitmap render() {
        View decor = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void png(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            render().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + path);
    }
}
