/*
 * Checks the shared compute helpers: iterators that generate, map, filter and flatten primitive
 * values, an adapter that turns a value predicate into an index-and-value predicate, a bitmap
 * cache held through references, and a byte-rate calculator. The private helpers wrap fixed arrays
 * as primitive iterators and drain iterators into lists, so each iterator's output can be compared
 * with one expected list. Each test builds its own objects, so no state is shared between tests
 * and they can run in any order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.annimon.stream.LongStream;
import com.annimon.stream.iterator.PrimitiveIterator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Robolectric for Bitmap (cache) and SystemClock (speed); the rest is plain JVM code. */
@RunWith(RobolectricTestRunner.class)
public class UnnamedComputeTest {

    /**
     * Wraps the arguments as a long iterator that yields them in order and reports no more values
     * once its index reaches the array length; doubles below does the same for double values.
     */
    private static PrimitiveIterator.OfLong longs(long... values) {
        return new PrimitiveIterator.OfLong() {
            int i;
            @Override public boolean hasNext() { return i < values.length; }
            @Override public long nextLong() { return values[i++]; }
        };
    }

    private static PrimitiveIterator.OfDouble doubles(double... values) {
        return new PrimitiveIterator.OfDouble() {
            int i;
            @Override public boolean hasNext() { return i < values.length; }
            @Override public double nextDouble() { return values[i++]; }
        };
    }

    /**
     * Reads the iterator to its end, guarded by hasNext, and returns the values in order; an empty
     * iterator gives an empty list.
     */
    private static List<Long> drain(PrimitiveIterator.OfLong it) {
        List<Long> out = new ArrayList<>();
        while (it.hasNext()) out.add(it.nextLong());
        return out;
    }

    @Test
    public void iteratorsProduceTheirSequences() {
        // The one-element array lets the lambda advance its counter, so the supplier yields 0, 2,
        // 4 and so on, and hasNext stays true.
        int[] n = {0};
        InfiniteIntIterator ints = new InfiniteIntIterator(() -> n[0]++ * 2);
        assertEquals(0, ints.nextInt());
        assertEquals(2, ints.nextInt());
        assertEquals(Integer.valueOf(4), ints.next());
        assertTrue(ints.hasNext());

        // Each input is multiplied by 10, so 1, 2, 3 become 10, 20, 30.
        assertEquals(Arrays.asList(10L, 20L, 30L), drain(new LongMappingIterator(longs(1, 2, 3), v -> v * 10)));

        // Only positive values pass: 1.5 and 3.5 are kept, -2 and -4 are dropped. After 3.5 only
        // -4 remains, so hasNext is false and a further read must throw NoSuchElementException.
        FilteringDoubleIterator pos = new FilteringDoubleIterator(doubles(1.5, -2, 3.5, -4), v -> v > 0);
        assertEquals(1.5, pos.nextDouble(), 0);
        assertTrue(pos.hasNext());
        assertEquals(3.5, pos.nextDouble(), 0);
        assertFalse(pos.hasNext());
        try {
            pos.nextDouble();
            fail();
        } catch (NoSuchElementException expected) {
        }

        // each count n expands to 0..n-1; null and empty expansions are skipped
        FlatMapIterator<Integer> flat = new FlatMapIterator<>(Arrays.asList(2, 0, null, 3).iterator(),
                c -> { if (c == null) return null; long[] r = new long[c]; for (int i = 0; i < c; i++) r[i] = i; return LongStream.of(longs(r)); });
        // 2 gives 0, 1; 0 and null give nothing; 3 gives 0, 1, 2.
        assertEquals(Arrays.asList(0L, 1L, 0L, 1L, 2L), drain(flat));
    }

    @Test
    public void predicateAdapterIgnoresTheIndex() {
        // The adapted predicate is given an index and a value but tests only the value: 6 > 5
        // passes at index 0, and 5 fails even at index 99. A null predicate must be rejected in
        // adapt itself with a NullPointerException.
        IntLongPredicate predicate = IntLongPredicate.PredicateAdapter.adapt(v -> v > 5);
        assertTrue(predicate.test(0, 6));
        assertFalse(predicate.test(99, 5));
        try {
            IntLongPredicate.PredicateAdapter.adapt(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void bitmapCacheKeepsAndDrops() {
        List<Reference<Bitmap>> refs = new ArrayList<>();
        // createReference is overridden to hand out weak references and record them in creation
        // order, so the test can clear b's reference later.
        ReferenceBitmapCache cache = new ReferenceBitmapCache() {
            @Override public Reference<Bitmap> createReference(Bitmap image) {
                Reference<Bitmap> ref = new WeakReference<>(image);
                refs.add(ref);
                return ref;
            }
        };
        Bitmap a = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertTrue(cache.put("a", a));
        cache.put("b", b);
        assertSame(a, cache.get("a"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), cache.keys());
        // remove returns the bitmap it took out, and the key then reads as null.
        assertSame(a, cache.remove("a"));
        assertNull(cache.get("a"));
        // Index 1 is b's reference because put("a") created the first one.
        refs.get(1).clear(); // the collector dropped b
        assertNull(cache.get("b"));
        cache.clear();
        assertTrue(cache.keys().isEmpty());
    }

    @Test
    public void speedCalculatorMeasuresBytesPerMillisecond() {
        // Under Robolectric SystemClock is simulated, so each sleep moves the clock by exactly its
        // argument: 50000 bytes over 1000 ms gives 50.
        SpeedCalculator calculator = new SpeedCalculator();
        calculator.start(0);
        SystemClock.sleep(1000);
        calculator.end(50000);
        assertEquals(50, calculator.getSpeed());

        calculator.reset();
        calculator.update(0);
        SystemClock.sleep(500);
        calculator.update(10000); // still 0: the first gap counts
        // 10000 bytes over the first 500 ms gives 20.
        assertEquals(20, calculator.getSpeed());
        SystemClock.sleep(100);
        calculator.update(20000); // under the 1000 ms interval: ignored
        assertEquals(20, calculator.getSpeed());
        SystemClock.sleep(900);
        calculator.update(40000);
        // Measured from the last counted update at 10000 bytes: 30000 bytes over 100 + 900 = 1000
        // ms gives 30.
        assertEquals(30, calculator.getSpeed());
        SystemClock.sleep(1000);
        calculator.update(0); // bytes went back: shown as 0
        assertEquals(0, calculator.getSpeed());
    }
}
