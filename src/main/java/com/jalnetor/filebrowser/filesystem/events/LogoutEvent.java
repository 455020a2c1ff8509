package com.jalnetor.filebrowser.filesystem.events;

/** Браузер закрывается: слушатели больше не нужны. */
public class LogoutEvent extends FileSystemEvent {
}
