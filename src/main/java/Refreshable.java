/**
 * Contract for one queued job: TaskQueue calls refresh on its worker thread for each queued item.
 * Unit of work queued through runTask; implementations do the work in refresh.
 */
public interface Refreshable
{
    public void refresh(); 
}
