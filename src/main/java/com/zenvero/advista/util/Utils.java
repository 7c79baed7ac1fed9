/*
 * Builds log payloads and compact, single-line exception text for SDK reporting.
 * summarizeThrowable walks up to ten levels of the cause chain, feeding exception names and SDK
 * frames into one StringBuilder through appendLimited, which holds it to 1024 characters; it then
 * strips non-printable characters as flattenStackTrace does and passes the result through
 * truncate, falling back to flattenStackTrace if anything throws. buildLogJson wraps one entry in
 * a JSON envelope before LogManager.encodeLog, and formatTime renders timestamps.
 */
package com.zenvero.advista.util;

import android.util.Log;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class Utils {
    /**
     * 构造__logs__json内容
     *
     * @param log 日志内容（JSON 字符串或普通文本）
     * @return 经 LogManager 处理后的日志字符串
     */
    public static String buildLogJson(String log) {
        JSONObject json = new JSONObject();
        JSONArray logs = new JSONArray();
        try {
            json.put("__topic__", "1");
            json.put("__source__", DeviceUtils.getAppId());
            // A null or empty log leaves __logs__ as an empty array.
            if (log != null && !log.isEmpty()) {
                try {
                    // Text that parses as a JSON object goes in as an object and anything else as
                    // a string, e.g. {"a":1} gives [{"a":1}] while hello gives ["hello"].
                    JSONObject jsonObject = new JSONObject(log);
                    logs.put(jsonObject);
                } catch (Exception e) {
                    logs.put(log);
                }
            }
            json.put("__logs__", logs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed put still serializes whatever fields were already set.
        String jsonString = json.toString();
        return LogManager.encodeLog(jsonString);
    }


    /**
     * 将堆栈信息拍平成单行字符串
     *
     * @param throwable 异常对象
     * @return 拍平后的堆栈字符串
     */
    public static String flattenStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            // Log.getStackTraceString includes the cause chain and can return an empty string,
            // which is passed through as empty.
            String stackTrace = Log.getStackTraceString(throwable);
            if (stackTrace.isEmpty()) {
                return "";
            }

            // 将换行符、制表符、回车符等特殊字符替换为空格，并去除 emoji 和不可打印字符
            String flattened = stackTrace
                    .replaceAll("[^\\x20-\\x7E]", " ") // 只保留 ASCII 可打印字符 (空格到波浪号)
                    .replaceAll("\\s+", " ") // 将多个连续空格合并为一个
                    .trim();

            // 如果处理后为空，返回原始堆栈信息
            return flattened.isEmpty() ? stackTrace.trim() : flattened;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }

    /**
     * 截断字符串到最大长度
     *
     * @param value         原始字符串
     * @return 截断后的字符串
     */
    public static String truncate(String value) {
        try {
            // Null becomes empty; otherwise the first 1024 UTF-16 chars are kept, so a 1500-char
            // value loses its last 476.
            if (value == null || value.isEmpty()) {
                return value == null ? "" : value;
            }
            if (value.length() <= 1024) {
                return value;
            }
            return value.substring(0, 1024);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }

    /**
     * 生成异常摘要：异常链、SDK 内部栈帧以及最外层异常的前两个外部栈帧，长度不超过 1024
     */
    public static String summarizeThrowable(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            StringBuilder builder = new StringBuilder(1024);
            Throwable current = throwable;
            int causeDepth = 0;
            String[] firstNoAdvistaFrames = new String[2];
            int firstNoAdvistaCount = 0;
            // Depth 0 is the thrown exception; the cap of ten bounds the loop even when a longer
            // cycle of causes exists, while a direct self-cause is caught below.
            while (current != null && causeDepth < 10) {
                if (causeDepth > 0) {
                    appendLimited(builder, "Caused by:");
                }
                String name;
                // getMessage can be overridden and throw, so a failure here records
                // UnknownException rather than abandoning the summary.
                try {
                    name = current.getClass().getName();
                    String message = current.getMessage();
                    if (message != null && !message.isEmpty()) {
                        name = name + ": " + message;
                    }
                } catch (Throwable ignored) {
                    name = "UnknownException";
                }
                appendLimited(builder, name);
                StackTraceElement[] stackTrace;
                try {
                    stackTrace = current.getStackTrace();
                } catch (Throwable ignored) {
                    stackTrace = null;
                }
                if (stackTrace != null) {
                    try {
                        for (StackTraceElement element : stackTrace) {
                            if (element == null) {
                                continue;
                            }
                            String className = element.getClassName();
                            // SDK frames are appended at every level, but outside frames are only
                            // held back, two at most and only from the outermost exception, so
                            // they land after the whole chain and are the first to be cut by the
                            // cap.
                            if (className != null && className.startsWith("com.zenvero.advista")) {
                                appendLimited(builder, formatStackFrame(element));
                            } else if (causeDepth == 0 && firstNoAdvistaCount < 2) {
                                firstNoAdvistaFrames[firstNoAdvistaCount++] = formatStackFrame(element);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                Throwable nextCause = current.getCause();
                if (nextCause == null || nextCause == current) {
                    break;
                }
                current = nextCause;
                causeDepth++;
            }
            for (int i = 0; i < firstNoAdvistaCount; i++) {
                appendLimited(builder, firstNoAdvistaFrames[i]);
            }
            String summary = builder.toString();
            if (summary == null || summary.isEmpty()) {
                summary = "";
            } else {
                String flattened;
                try {
                    flattened = summary.replaceAll("[^\\x20-\\x7E]", " ").replaceAll("\\s+", " ").trim();
                } catch (Throwable ignored) {
                    flattened = summary;
                }
                summary = flattened.isEmpty() ? summary.trim() : flattened;
            }
            return truncate(summary);
        } catch (Throwable t) {
            // Fallbacks run in order: the truncated flat stack trace, then the class name, then
            // empty.
            try {
                return truncate(flattenStackTrace(throwable));
            } catch (Throwable ignored) {
                try {
                    return throwable.getClass().getName();
                } catch (Throwable ignored2) {
                    return "";
                }
            }
        }
    }

    /**
     * The separating space counts toward the cap: with 1020 chars built, appending Caused by: adds
     * a space and then only Cau; at 1023 the space fills the last slot and nothing more is added.
     */
    public static void appendLimited(StringBuilder builder, String text) {
        try {
            if (text == null || text.isEmpty() || builder.length() >= 1024) {
                return;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            int remain = 1024 - builder.length();
            if (text.length() <= remain) {
                builder.append(text);
            } else {
                builder.append(text, 0, remain);
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * Mirrors the at Class.method(File:line) shape of Java stack traces; the line number is
     * printed as is, including the negative values StackTraceElement uses when it is unknown.
     */
    public static String formatStackFrame(StackTraceElement element) {
        try {
            return "at "
                    + (element.getClassName() != null ? element.getClassName() : "Unknown")
                    + "."
                    + (element.getMethodName() != null ? element.getMethodName() : "unknown")
                    + "("
                    + (element.getFileName() != null ? element.getFileName() : "Unknown")
                    + ":"
                    + element.getLineNumber()
                    + ")";
        } catch (Throwable ignored) {
            return "at Unknown";
        }
    }

    /**
     * 格式化时间戳为可读字符串
     *
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的时间字符串，格式：yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String formatTime(long timestamp) {
        // A new formatter per call avoids sharing a SimpleDateFormat across threads, since the
        // class keeps mutable state; it uses the device default time zone and Locale.US for ASCII
        // digits.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            return "";
        }
    }
}
