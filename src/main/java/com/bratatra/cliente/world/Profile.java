/*
 * Declares a public class with no fields or methods.
 */
package com.bratatra.cliente.world;

public class Profile
{
}
