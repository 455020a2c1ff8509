package com.jalnetor.filebrowser;

/** = {@link FileBrowserLog}. */
public class BrowserLog extends FileBrowserLog {
}
