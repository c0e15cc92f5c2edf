/*
 * Measures download speed in bytes per millisecond for the file downloader's monitor and lookup
 * interfaces. update sets the current speed from the bytes since the last recorded point, at most
 * once per minInterval unless the speed is still zero. end replaces the speed with the average
 * since start. reset clears the speed and the last point, so the next update only records a new
 * baseline.
 */
package unnamed;

import android.os.SystemClock;

import com.liulishuo.filedownloader.IDownloadSpeed;

public class SpeedCalculator implements IDownloadSpeed.Monitor, IDownloadSpeed.Lookup {
    //速度
    private int speed;
    //刷新间隔 ms
    private int minInterval = 1000;
    //最后一次记录的进度
    private long lastBytes;
    //最后一次更新进度的时间点
    private long lastTime;
    //开始统计的时间点
    private long startTime;
    private long elapsedMillis;
    //开始统计的进度
    private long startBytes;

    @Override
    //一次传输结束
    public void end(long bytes) {
        // Calling end before start has no effect.
        if (startTime <= 0) return;
        //本次传输的字节数
        long transferred = bytes - startBytes;
        // Clearing lastTime makes the next update record a baseline instead of computing a speed.
        lastTime = 0;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if(elapsed <= 0) {
            // With zero elapsed time, the raw byte count is used so that nothing is divided by
            // zero.
            speed = (int) transferred;
        } else {
            speed = (int) (transferred / elapsed);
        }
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public void update(long bytes) {
        // A minInterval of zero or less turns updates off.
        if (minInterval <= 0) return;
        boolean shouldRecord = true;
        if (lastTime != 0) {
            //最后一段传输时间
            long elapsed = SystemClock.uptimeMillis() - lastTime;
            // While speed is 0, a short gap such as 300 ms still computes a speed, so a first
            // value appears quickly; a gap of 0 ms or less is always skipped.
            if (elapsed < minInterval && (speed != 0 || elapsed <= 0)) {
                shouldRecord = false;
            } else {
                // 50000 bytes over 1000 ms gives 50; a negative result from a byte count that went
                // down is clamped to 0.
                int newSpeed = (int) ((bytes - lastBytes) / elapsed);
                speed = Math.max(0, newSpeed);
            }
        }
        if (shouldRecord) {
            // A skipped update keeps the old baseline, so the next measurement covers the whole
            // gap.
            lastBytes = bytes;
            lastTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void setMinIntervalUpdateSpeed(int minInterval) {
        this.minInterval = minInterval;
    }

    @Override
    public void reset() {
        this.speed = 0;
        lastTime = 0;
    }

    @Override
    public void start(long bytes) {
        this.startTime = SystemClock.uptimeMillis();
        startBytes = bytes;
    }
}
