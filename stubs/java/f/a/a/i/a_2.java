// Stand-in for Koin 2.0's DefinitionParameters (obfuscated f.a.a.i.a_2): the definitions only null-check it.
package f.a.a.i;

public final class a_2 {
}
