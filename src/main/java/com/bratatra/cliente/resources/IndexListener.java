/*
 * Callback type with one method that receives a new integer index.
 */
package com.bratatra.cliente.resources;

public interface IndexListener {
    public void onIndexChanged(int newIndex);
}
