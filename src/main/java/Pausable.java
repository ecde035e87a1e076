/**
 * Lets a long-running reader ask whether it may continue; FileUtils.readFile checks isRunning
 * before each chunk.
 */
public interface Pausable
{
    public boolean isRunning();
}
