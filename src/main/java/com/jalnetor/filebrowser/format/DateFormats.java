package com.jalnetor.filebrowser.format;

import com.jalnetor.filebrowser.util.FormatUtils;

/** = {@link FormatUtils}. */
public class DateFormats extends FormatUtils {
}
