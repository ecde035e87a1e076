/**
 * Contract for one queued job: TaskQueue calls refresh on its worker thread for each queued item.
 */
public interface Refreshable
{
    public void refresh(); 
}
