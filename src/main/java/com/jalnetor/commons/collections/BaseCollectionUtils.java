package com.jalnetor.commons.collections;

/** = {@link com.jalnetor.commons.utils.CollectionUtils}: основа yura CollectionUtils. */
public class BaseCollectionUtils extends com.jalnetor.commons.utils.CollectionUtils {
}
