/*
 * Empty subclass of c.a.a.a.a.a0.b_2 that adds no members.
 */
package c.a.a.a.a.z;

public class b_2 extends c.a.a.a.a.a0.b_2 {

}
