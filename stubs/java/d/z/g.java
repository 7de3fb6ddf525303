// Stands in for kotlin.reflect.KProperty1 under its obfuscated name.
package d.z;

import kotlin.reflect.KProperty1;

public interface g extends KProperty1 {
}
