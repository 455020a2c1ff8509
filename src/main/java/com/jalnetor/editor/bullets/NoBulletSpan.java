/*
 * Marker span placed on lines whose bullet was removed during normalization.
 */
package com.jalnetor.editor.bullets;

class NoBulletSpan {
}
