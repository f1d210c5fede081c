package app.onekey;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eulikiwin.windserve.MainFlutterActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: mvn -q test -Dtest=StartApp -Dcalls=FILE. Launches MainFlutterActivity, then plays
 * the Dart side: each line of FILE, "method {json arguments}", goes into the channel, and what
 * comes back and every event that native code sent to Dart meanwhile are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static final String CHANNEL = "com.cc.flutter.native";

    /** What came back for one call; kind stays null when nothing came back. */
    public static class Answer implements MethodChannel.Result {
        public String kind;
        public Object value;

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            kind = "error";
            value = errorCode + " " + errorMessage;
        }

        @Override
        public void notImplemented() {
            kind = "not implemented";
        }

        @Override
        public String toString() {
            return kind == null ? "no answer" : kind + (value == null ? "" : ": " + value);
        }
    }

    public static MainFlutterActivity launch() {
        return Robolectric.buildActivity(MainFlutterActivity.class).setup().get();
    }

    public static DartExecutor dart(MainFlutterActivity activity) {
        return activity.flutterHelper.flutterEngine.getDartExecutor();
    }

    /** Sends one line from Dart, waits for the threads it started and runs what it posted. */
    public static Answer call(MainFlutterActivity activity, String line) throws Exception {
        int space = line.indexOf(' ');
        HashMap<String, Object> arguments = null;
        if (space > 0) {
            arguments = new HashMap<>();
            JSONObject json = new JSONObject(line.substring(space + 1));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                arguments.put(key, json.get(key));
            }
        }
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Answer answer = new Answer();
        dart(activity).dartCall(CHANNEL, space > 0 ? line.substring(0, space) : line, arguments, answer);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void run() throws Exception {
        MainFlutterActivity activity = launch();
        List<DartExecutor.Sent> sent = dart(activity).sent;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            int seen = sent.size();
            System.out.println("> " + line);
            System.out.println("  " + call(activity, line.trim()));
            for (DartExecutor.Sent event : sent.subList(seen, sent.size())) {
                System.out.println("  event " + event.method + " " + event.arguments);
            }
        }
    }
}
