package unnamed;

public interface TransferListeners {

    /**
     * Told the byte count as a transfer starts, progresses and ends.
     */
    interface TransferCallback {
        void start(long bytes);

        void update(long bytes);

        void end(long bytes);

        void reset();
    }

    interface SpeedListener {
        int getSpeed();

        void setMinInterval(int minInterval);
    }
}
