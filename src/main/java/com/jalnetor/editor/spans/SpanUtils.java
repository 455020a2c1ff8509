/*
 * Queries and edits the styling spans on Android Spannable text. Query methods collect the spans
 * that overlap a range and filter them either by SpanKind predicates or by class; coverage checks
 * sort those spans by start and sweep across them looking for gaps. Edit methods clip spans out of
 * a selection, trimming or splitting them so that text outside the selection keeps its styling, or
 * merge same-style StyleSpans into one span. Each setSpan call here uses SPAN_EXCLUSIVE_INCLUSIVE,
 * so text typed at a span's end extends that span. The class holds no state.
 */
package com.jalnetor.editor.spans;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.Collections;
import java.util.List;

public class SpanUtils {
    /**
     * Fetches every span overlapping [a, b] as Object, then keeps those that at least one
     * predicate accepts, given the span and its flags; an empty predicate list yields an empty
     * result.
     */
    public static List<Object> getSpansMatching(Spannable spannable, int a, int b, SpanKind... predicates) {
        List<Object> out = CommonUtils.newArrayList();
        for (Object span : spannable.getSpans(a, b, Object.class)) {
            int flags = spannable.getSpanFlags(span);
            if (matchesAny(span, flags, predicates)) out.add(span);
        }
        return out;
    }

    /**
     * Stops at the first predicate that matches; false when predicates is empty.
     */
    private static boolean matchesAny(Object span, int flags, SpanKind... predicates) {
        boolean matched = false;
        for (SpanKind p : predicates) {
            if (p.matches(span, flags)) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    /**
     * Get the spans of a given class throughout the entire document.
     * @param spanned The target document.
     * @param classes Classes to filter for.
     * @return List of spans matching any of the requested classes.
     */
    public static List<Object> getSpansOfClass(Spanned spanned, Class<?>... classes) {
        return getSpansOfClassInRange(spanned, 0, spanned.length(), classes);
    }

    /**
     * Get the spans of a given class within [start, end].
     * @param spanned The target document.
     * @param classes Classes to filter for.
     * @return List of spans matching any of the requested classes.
     */
    public static List<Object> getSpansOfClassInRange(Spanned spanned, int start, int end, Class<?>... classes) {
        // Same scan as getSpansMatching, but filtered by class; isInstance also accepts subclasses
        // of a requested class.
        List<Object> out = CommonUtils.newArrayList();
        for (Object span : spanned.getSpans(start, end, Object.class)) {
            if (isAnyClass(span, classes)) out.add(span);
        }
        return out;
    }

    private static boolean isAnyClass(Object span, Class<?>... classes) {
        boolean matched = false;
        for (Class<?> clazz : classes) {
            if (clazz.isInstance(span)) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    /**
     * Tests whether the style bits share any bit with flags, e.g. a bold-italic span (BOLD|ITALIC
     * = 3) tested against BOLD (1) gives 3 & 1 = 1, so true.
     */
    static boolean hasStyle(Object span, int flags) {
        return span instanceof StyleSpan && (((StyleSpan) span).getStyle() & flags) != 0;
    }

    // True iff spans of the kind cover [start, end] without a gap.
    public static boolean isRangeCovered(Spannable s, int start, int end, SpanKind predicate) {
        List<Object> spans = getSpansMatching(s, start, end, predicate);
        return isCovered(s, spans, start, end);
    }

    // Coverage check over a supplied list of spans, walked in order of their starts.
    public static boolean isCovered(Spannable spannable, List<Object> coveringSpans, int start, int end) {
        // An empty list counts as not covered, even when start equals end.
        if (coveringSpans.size() == 0) return false;
        // Sorts the caller's list in place; the single sweep below relies on that order to spot
        // gaps.
        Collections.sort(coveringSpans, new SpanStartComparator(spannable));
        int covered = start;
        for (Object span : coveringSpans) {
            int sp1 = spannable.getSpanStart(span);
            int ep1 = spannable.getSpanEnd(span);
            // covered is the furthest end reached so far; a span starting beyond it leaves a hole.
            // With start 0 and end 10, spans [0,4] and [6,10] fail at 4 < 6, while [0,6] and
            // [4,10] reach 10 and pass.
            if (covered < sp1) return false;
            covered = Math.max(covered, ep1);
        }
        return covered >= end;
    }

    // Clip spans of each kind out of [selStart, selEnd].
    public static void removeMatching(
        Spannable spannable,
        int selStart,
        int selEnd,
        SpanKind... predicates) {
        for (SpanKind predicate : predicates) {
            List<Object> spans = getSpansMatching(spannable, selStart, selEnd, predicate);
            // The created span serves only as a template that tells which style bits this kind
            // removes.
            Object kind = predicate.create();
            // When a matched StyleSpan carries extra bits, a span with the template's bits cleared
            // is laid over the part inside the selection, e.g. style 3 minus BOLD 1 gives 3 & ~1 =
            // 2, italic. That new span is not in spans, so the clip below leaves it in place.
            for (Object span : spans)
                if (kind instanceof StyleSpan && ((StyleSpan) span).getStyle() != ((StyleSpan) kind).getStyle())
                    // a bold-italic span losing bold keeps italic over the selection
                    spannable.setSpan(styleOf(((StyleSpan) span).getStyle() & ~((StyleSpan) kind).getStyle()),
                        Math.max(selStart, spannable.getSpanStart(span)), Math.min(selEnd, spannable.getSpanEnd(span)),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            clipSpans(spannable, spans, selStart, selEnd);
        }
    }

    // Convenience for class kinds: remove ranges covering [selStart, selEnd) for one or more classes.
    public static void removeOfClasses(Spannable spannable, int selStart, int selEnd, Class<?>... spanClasses) {
        // Each class is queried and clipped on its own pass.
        for (Class<?> spanClass : spanClasses) {
            List<Object> spans = getSpansOfClassInRange(spannable, selStart, selEnd, spanClass);
            clipSpans(spannable, spans, selStart, selEnd);
        }
    }

    /**
     * Sorts each span into one of four cases by how it overlaps the selection. Spans fully inside
     * are removed, spans overhanging one side are shortened, and spans overhanging both sides are
     * split. For example, a span over [2,10] with selection [4,6] becomes [2,4] and [6,10].
     */
    public static <T> void clipSpans(Spannable spannable, List<T> spans, int selStart, int selEnd) {
        for (T span : spans) {
            int sp = spannable.getSpanStart(span);
            int ep = spannable.getSpanEnd(span);

            if (sp >= selStart && ep <= selEnd) {
                // fully inside -> remove entire span
                spannable.removeSpan(span);
                continue;
            }

            if (sp >= selStart && ep > selEnd) {
                // right portion remains: [selEnd, ep]
                spannable.setSpan(span, selEnd, ep, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                continue;
            }

            if (sp < selStart && ep <= selEnd) {
                // left portion remains: [sp, selStart]
                spannable.setSpan(span, sp, selStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                continue;
            }

            if (sp < selStart && ep > selEnd) {
                // split into two: left [sp, selStart] + right [selEnd, ep]
                CharacterStyle left, right;

                // A span object can occupy only one range at a time, so a split needs two fresh
                // copies. StyleSpan and BackgroundColorSpan are matched with instanceof, which
                // rebuilds their subclasses as the base type; the other types must match exactly,
                // and any other type throws.
                Class<? extends Object> spanClass = span.getClass();
                if (span instanceof StyleSpan) {
                    int style = ((StyleSpan) span).getStyle();
                    left = new StyleSpan(style);
                    right = new StyleSpan(style);
                } else if (spanClass.equals(UnderlineSpan.class)) {
                    left = new UnderlineSpan();
                    right = new UnderlineSpan();
                } else if (spanClass.equals(ForegroundColorSpan.class)) {
                    int color = ((ForegroundColorSpan) span).getForegroundColor();
                    left = new ForegroundColorSpan(color);
                    right = new ForegroundColorSpan(color);
                } else if (span instanceof BackgroundColorSpan) {
                    int color = ((BackgroundColorSpan) span).getBackgroundColor();
                    left = new BackgroundColorSpan(color);
                    right = new BackgroundColorSpan(color);
                } else if (spanClass.equals(SubscriptSpan.class)) {
                    left = new SubscriptSpan();
                    right = new SubscriptSpan();
                } else if (spanClass.equals(SuperscriptSpan.class)) {
                    left = new SuperscriptSpan();
                    right = new SuperscriptSpan();
                } else if (spanClass.equals(AbsoluteSizeSpan.class)) {
                    int size = ((AbsoluteSizeSpan) span).getSize();
                    left = new AbsoluteSizeSpan(size);
                    right = new AbsoluteSizeSpan(size);
                } else if (spanClass.equals(RelativeSizeSpan.class)) {
                    float size = ((RelativeSizeSpan) span).getSizeChange();
                    left = new RelativeSizeSpan(size);
                    right = new RelativeSizeSpan(size);
                } else if (spanClass.equals(TypefaceSpan.class)) {
                    String name = ((TypefaceSpan) span).getFamily();
                    left = new TypefaceSpan(name);
                    right = new TypefaceSpan(name);
                } else
                    throw new RuntimeException("Unexpected style: " + span.getClass().getName());

                spannable.setSpan(left, sp, selStart, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                spannable.setSpan(right, selEnd, ep, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // The copies are attached before the original is removed.
                spannable.removeSpan(span);
            }
        }
    }

    // True iff some span of the kind touches 'start' without starting exactly there.
    public static boolean startsWithMatch(Spannable spannable, int start, SpanKind predicate) {
        // A zero-length query at start returns the spans that contain that position. Any of them
        // that does not start exactly at start must begin before it, e.g. a span over [2,8] when
        // start is 5.
        List<Object> touching = getSpansMatching(spannable, start, start, predicate);
        for (Object span : touching)
            if (spannable.getSpanStart(span) != start) return true;

        return false;
    }

    /**
     * Collects the StyleSpans overlapping the selection whose style equals the new one exactly.
     * When there are any, the new span takes the smallest start and largest end among them in
     * place of the selection bounds, and the old spans are removed.
     */
    public static void setStyle(Spannable spannable, int selStart, int selEnd, StyleSpan style) {
        List<Object> same = CommonUtils.newArrayList();
        for (StyleSpan span : spannable.getSpans(selStart, selEnd, StyleSpan.class))
            if (span.getStyle() == style.getStyle()) same.add(span);
        Object[] spans = same.toArray();
        if (spans.length != 0) {
            selStart = minStart(spannable, spans);
            selEnd = maxEnd(spannable, spans);
        }
        removeAll(spannable, spans);
        // When no matching span exists, the span is set over the selection as given.
        spannable.setSpan(style, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public static void removeAll(Spannable spannable, Object[] spans) {
        for (Object span : spans)
            spannable.removeSpan(span);
    }

    // Remove ALL spans of a class from the entire document.
    public static <T> void removeAllOfClass(Spannable spannable, Class<T> SpanClass) {
        removeOfClassInRange(spannable, 0, spannable.length(), SpanClass);
    }

    // Remove spans of a class touching [selStart, selEnd).
    public static <T> void removeOfClassInRange(
        Spannable spannable,
        int selStart,
        int selEnd,
        Class<T> SpanClass) {

        // getSpans with a class also returns subclass instances; every span returned is removed
        // whole, with no clipping.
        Object[] rem = spannable.getSpans(selStart, selEnd, SpanClass);
        for (Object mine : rem)
            spannable.removeSpan(mine);
    }

    /**
     * Seeded with Integer.MAX_VALUE, which is returned unchanged when the array is empty; setStyle
     * calls this only with a non-empty array.
     */
    private static int minStart(Spannable s, Object[] startEnd) {
        int start = Integer.MAX_VALUE;
        for (Object span : startEnd)
            start = Math.min(start, s.getSpanStart(span));
        return start;
    }

    private static int maxEnd(Spannable s, Object[] startEnd) {
        // Seeded with 0, which is returned when the array is empty.
        int end = 0;
        for (Object span : startEnd)
            end = Math.max(end, s.getSpanEnd(span));
        return end;
    }

    protected static StyleSpan styleOf(int flag) {
        return new StyleSpan(flag);
    }

    public static Object[] getAllSpans(CharSequence sequence) {
        // The cast throws ClassCastException when the sequence is not Spanned.
        Spanned spanned = (Spanned) sequence;
        return spanned.getSpans(0, spanned.length(), Object.class);
    }

    public static boolean isAttached(Spanned spanned, Object span) {
        // getSpanStart returns -1 for a span that is not attached to this text.
        return -1 != spanned.getSpanStart(span);
    }

    public static boolean isFlagged(Spannable buffer, Object span) {
        int flags = buffer.getSpanFlags(span);
        return hasFlag(flags);
    }

    public static boolean hasFlag(int flags) {
        // SPAN_COMPOSING marks spans that belong to the input method's composing text.
        return (flags & Spanned.SPAN_COMPOSING) != 0;
    }
}
