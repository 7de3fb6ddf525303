// Stands in for ktx.app.KtxScreen under its obfuscated name.
package e.b;

import ktx.app.KtxScreen;

public interface d_2 extends KtxScreen {
}
