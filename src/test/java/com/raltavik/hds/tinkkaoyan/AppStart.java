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
 * "item ID N" (click row N of a list), "pull ID up|down" (drag a pull-to-refresh list at its end
 * or top), "back", "wait SECONDS", "show" (print the screen now), "restart" (close the app and
 * launch it again; what it saved stays), "drag ID DX DY" (touch the view's middle and move the
 * finger by DX, DY pixels; 0 0 is a tap), "pick FILE" (the gallery answers the app's request for a
 * picture with FILE).
 * Run: mvn -q test -Dtest=AppStart -Dsteps="page vp_guide 2; click tv_denglu"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** an activity started for a result -> {the activity that asked, its request code} */
    private final java.util.Map<Activity, Object[]> resultTo = new java.util.HashMap<>();
    /** a request to another app (no activity of this app answers it): {the activity that asked, the request} */
    private Object[] outside;

    @Test
    public void start() throws Exception {
        Intent launch = getLauncher();
        // targetSdk 22: installing the app grants the permissions its manifest asks for
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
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
                case "pull": pull(view(w[1]), "up".equals(w[2])); break;
                case "back": { // to a dialog on top, else to the activity
                    Dialog dialog = dialog();
                    android.view.Window.Callback to = dialog != null ? dialog : top();
                    to.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    to.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                case "drag": {
                    String[] d = w[2].split(" ");
                    drag(view(w[1]), Float.parseFloat(d[0]), Float.parseFloat(d[1]));
                    break;
                }
                case "pick": {
                    if (outside == null) throw new IllegalStateException("no app asked for a picture");
                    ShadowActivity.IntentForResult asked = (ShadowActivity.IntentForResult) outside[1];
                    shadowOf((Activity) outside[0]).callOnActivityResult(asked.requestCode, Activity.RESULT_OK,
                            Gallery.pick(new java.io.File(step.substring(5).trim())));
                    outside = null;
                    break;
                }
                case "wait": settle((long) (Double.parseDouble(w[1]) * 1000)); break;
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

    /** Drags a pull-to-refresh list up at its end (or down at its top) and lets go, as a finger would. */
    private void pull(View v, boolean up) throws Exception {
        android.widget.AbsListView list = ((PullToRefreshBase<?>) v).getRefreshableView();
        list.setSelection(up ? list.getCount() - 1 : 0);
        settle(200);
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            float to = y + (up ? -60 : 60) * i;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y + (up ? -600 : 600), 0));
    }

    /** A finger put on the view's middle, moved by dx, dy in ten steps, and lifted. */
    static void drag(View v, float dx, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for ms milliseconds, opening started activities and closing finished ones. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            render(); // as the screen draws its frames: animations (an image fading in) go on
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity from = stack.get(i).get();
                ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() == null) {
                    System.out.println("== asks another app: " + next.intent.getAction());
                    outside = new Object[]{from, next};
                    break;
                }
                if (next != null) {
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

    /** The latest dialog if it shows over the top activity (one of a finished activity went with it). */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c == top() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) return dialog.getWindow().getDecorView();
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
