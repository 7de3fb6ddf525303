// Stand-in for Koin 2.0's Scope (obfuscated f.a.a.l.a_2): the definitions only null-check it.
package f.a.a.l;

public final class a_2 {
}
