package com.jalnetor.filebrowser.utils;

import com.jalnetor.yura.commons.ResourceHelper;

/** = {@link ResourceHelper}. */
public class ResourceUtils extends ResourceHelper {
}
