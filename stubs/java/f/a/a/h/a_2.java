// Stand-in for Koin 2.0's Module (obfuscated f.a.a.h.a_2): a = declareDefinition(BeanDefinition, Options).
package f.a.a.h;

import f.a.a.d.b_2;
import f.a.a.d.e_2;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private final List<b_2<?>> definitions = new ArrayList<>();

    public void a(b_2<?> definition, e_2 options) {
        definitions.add(definition);
    }

    public List<b_2<?>> definitions() {
        return definitions;
    }
}
