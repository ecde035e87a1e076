/**
 * Unit of work queued through runTask; implementations do the work in refresh.
 */
public interface Refreshable {
  public void refresh();
}
