// Stand-in for Koin 2.0's Kind (obfuscated f.a.a.d.d_2).
package f.a.a.d;

public enum d_2 {
    Single,
    Factory
}
