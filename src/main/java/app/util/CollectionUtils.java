/*
 * Small null-tolerant helpers for walking a list or array. forEachIndexed hands each element to a
 * callback together with its index and the total size. anyMatch reports whether any element passes
 * a predicate.
 */
package app.util;

import java.util.List;
import java.util.function.Predicate;

public class CollectionUtils {

    /** Called with the size of the collection, the item's index and the item. */
    public interface IndexedConsumer<T> {
        void accept(int total, int index, T item);
    }

    /** A null list counts as empty. */
    public static <T> void forEachIndexed(List<T> list, IndexedConsumer<T> consumer) {
        // The total is read once before the loop. Example: a list of three gives the calls
        // (3,0,a), (3,1,b) and (3,2,c).
        int total = list == null ? 0 : list.size();
        for (int i = 0; i < total; i++) {
            consumer.accept(total, i, list.get(i));
        }
    }

    public static <T> void forEachIndexed(T[] array, IndexedConsumer<T> consumer) {
        // A null array is treated as empty, so the consumer is never called.
        int total = array == null ? 0 : array.length;
        for (int i = 0; i < total; i++) {
            consumer.accept(total, i, array[i]);
        }
    }

    /**
     * Stops at the first item that passes. A null or empty list gives false without calling the
     * predicate.
     */
    public static <T> boolean anyMatch(List<T> list, Predicate<T> predicate) {
        if (list != null) {
            for (T item : list) {
                if (predicate.test(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
