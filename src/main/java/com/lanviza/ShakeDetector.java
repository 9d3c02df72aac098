/*
 * Detects shakes from three-axis sensor events. Each event is marked as a tick when its vector
 * magnitude exceeds the threshold, and ticks are kept in a time window of recent samples. When the
 * window covers at least 250 ms and at least three quarters of its samples are ticks, the window
 * is cleared and the listener is notified. Samples are linked-list nodes that go back to a pool
 * when evicted or cleared, so new nodes are allocated only when the pool is empty.
 */
package com.lanviza;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;
import java.util.List;

public class ShakeDetector implements SensorEventListener {
    public static final int LOW_SHAKE_THRESHOLD = 11;
    public static final int MEDIUM_SHAKE_THRESHOLD = 13;
    public static final int HIGH_SHAKE_THRESHOLD = 15;
    public static final int DEFAULT_SHAKE_THRESHOLD = MEDIUM_SHAKE_THRESHOLD;

    public final SampleWindow window = new SampleWindow();

    public ShakeListener listener;
    /**
     * Squared before comparison, e.g. the default 13 becomes 169.
     */
    public int threshold; //in meters per second

    public ShakeDetector() {
        threshold = DEFAULT_SHAKE_THRESHOLD;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final boolean tick = exceedsThreshold(event);
        final long ts = event.timestamp;
        window.addSample(ts, tick);
        // Clearing before notifying means the next shake needs a new 250 ms of samples, so one
        // shake does not fire repeatedly.
        if (window.isShaking()) {
            window.clear();
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    private boolean exceedsThreshold(final SensorEvent event) {
        final float x = event.values[0];
        final float y = event.values[1];
        final float z = event.values[2];
        // squared magnitude, compared against the squared threshold
        final double amount = x * x + y * y + z * z;

        return amount > threshold * threshold;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Pool of reusable samples, kept as a linked list
     */
    public static class SamplePool {
        public Sample head;

        /**
         * Pops the head node if there is one and otherwise allocates; a reused node keeps its old
         * fields until the caller overwrites them.
         */
        public Sample obtain() {
            Sample sample = head;

            if (sample == null) {
                sample = new Sample();
            } else {
                head = sample.next;
            }
            return sample;
        }

        /**
         * Pushes the node onto the front of the free list, overwriting its link.
         */
        public void recycle(final Sample sample) {
            sample.next = head;
            head = sample;
        }
    }

    public static class Sample {
        public long timestamp;
        public boolean shake;

        /**
         * The same link serves the window's list and the pool's free list; each relinks the node
         * when it takes it.
         */
        public Sample next;
    }

    /**
     * Sliding window of the most recent samples; samples are recycled through a pool.
     */
    public static class SampleWindow {
        public static final long WINDOW_NANOS = 500000000; // 500ms
        public static final long MIN_SPAN_NANOS = 250000000; // at least 250ms of data is required before a shake is detected

        // old samples are only evicted while the window holds at least this many
        public static final int MIN_SAMPLES = 4;

        // recyclable samples
        public final SamplePool pool;

        public Sample head, tail;
        public int size;
        public int shakeCount;

        public SampleWindow() {
            pool = new SamplePool();
        }

        /**
         * Evicts before appending, so the new sample is never judged old, and keeps size and
         * shakeCount in step with the list.
         */
        public void addSample(final long ts, final boolean shake) {
            // remove everything older than WINDOW_NANOS
            evictOlderThan(ts - WINDOW_NANOS);
            final Sample s = pool.obtain();
            s.timestamp = ts;
            s.shake = shake;
            // Clears any stale link a pooled node may still hold, so the new tail ends the list.
            s.next = null;
            if (tail != null) {
                tail.next = s;
            }
            tail = s;
            if (head == null) {
                head = s;
            }
            ++size;

            if (shake) {
                ++shakeCount;
            }
        }

        public List toList() {
            List list = new ArrayList();
            Sample s = head;
            while (s != null) {
                list.add(s);
                s = s.next;
            }
            return list;
        }

        public boolean isShaking() {
            if (tail == null || head == null) {
                return false;
            }

            // Timestamps are sensor nanoseconds; e.g. samples spanning only 200 ms never count as
            // shaking, however many ticks they hold.
            final long span = tail.timestamp - head.timestamp;
            if (span < MIN_SPAN_NANOS) {
                return false;
            }

            // shake if at least three quarters of the samples are shakes
            return shakeCount >= ((size >> 1) + (size >> 2));
        }

        public void clear() {
            Sample s = head;
            while (s != null) {
                head = s.next;
                pool.recycle(s);
                s = head;
            }
            head = null;
            tail = null;
            size = 0;
            shakeCount = 0;
        }

        /**
         * Removes from the head until it reaches the first sample not strictly older than the
         * cutoff, which assumes samples arrive in time order. Eviction stops once three samples
         * remain, so those can stay however old they are.
         */
        public void evictOlderThan(final long minTimestampNanos) {
            while (size >= MIN_SAMPLES && head != null) {
                if ((minTimestampNanos - head.timestamp) <= 0) {
                    break;
                }

                if (head.shake) {
                    --shakeCount;
                }
                --size;
                final Sample sample = head;
                head = sample.next;
                if (head == null) {
                    tail = null;
                }
                pool.recycle(sample);
            }
        }

    }

    public interface ShakeListener {
        void onShake();
    }
}
