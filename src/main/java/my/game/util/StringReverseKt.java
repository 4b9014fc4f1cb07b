/*
 * Returns text with its chars in reverse order, e.g. "abc" becomes "cba", by reversing the char
 * array into a list and copying it back.
 */
package my.game.util;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class StringReverseKt {
    
    public static final String reverse(final String text) {
        final char[] chars = text.toCharArray();
        final char[] result = CollectionsKt.toCharArray(CollectionsKt.toList(ArraysKt.reversed(chars)));
        return new String(result);
    }
}
