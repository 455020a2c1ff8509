package com.jalnetor.filebrowser.helpers;

import com.jalnetor.yura.commons.ResourceHelper;

/** = {@link ResourceHelper}. */
public class ResourceUtils extends ResourceHelper {
}
