/*
 * Lets the user pick an own picture for the card from the phone's file system. The list first
 * shows the file system roots; a folder row opens that folder, the first row of a folder leads up
 * a level, and a file row hands the file's URL to the controller for the preview. Each listing is
 * read through the controller's task queue, and failures go to the controller's error handling.
 */
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.List;

public class SubjectPicker extends List implements Refreshable {
  private static final String upRow = "..";

  private final MobileCardController controller;

  /**
   * Path of the listed folder below "file:///", ending with '/', such as "root1/photos/"; empty
   * while the roots are listed.
   */
  private String folder = "";

  /** True once a listing has been shown. */
  private boolean loaded;

  public SubjectPicker(MobileCardController controller) {
    super(ResourceBundle.getString("Messages", "cardlist.title"), List.IMPLICIT);
    this.controller = controller;
    addCommand(MobileCardController.selectCommand);
    addCommand(MobileCardController.backCommand);
    setCommandListener(controller);
  }

  public boolean isLoaded() {
    return loaded;
  }

  /**
   * Queues the listing of the current folder; refresh shows it.
   */
  public void load() {
    controller.runTask(this);
  }

  /**
   * Lists the roots or the current folder's entries, then shows the picker.
   */
  public void refresh() {
    FileConnection fc = null;
    try {
      Enumeration entries;
      if (folder.length() == 0) {
        entries = FileSystemRegistry.listRoots();
      } else {
        fc = (FileConnection) Connector.open("file:///" + folder, Connector.READ);
        entries = fc.list();
      }
      deleteAll();
      if (folder.length() > 0) append(upRow, null);
      while (entries.hasMoreElements()) {
        append((String) entries.nextElement(), null);
      }
      loaded = true;
      controller.showPicker();
    } catch (Throwable e) {
      controller.showErrorFor(this, e);
    } finally {
      if (fc != null) {
        try {
          fc.close();
        } catch (IOException e) {
          // not needed
        }
      }
    }
  }

  /**
   * Folder names end with '/'. Example: in "root1/photos/" the up row leads to "root1/", and the
   * row "cat.jpg" shows "file:///root1/photos/cat.jpg".
   */
  public void openSelected() {
    int index = getSelectedIndex();
    if (index < 0) return;
    String name = getString(index);
    if (folder.length() > 0 && index == 0) {
      folder = folder.substring(0, folder.lastIndexOf('/', folder.length() - 2) + 1);
      load();
    } else if (name.endsWith("/")) {
      folder += name;
      load();
    } else {
      controller.showImage("file:///" + folder + name);
    }
  }
}
