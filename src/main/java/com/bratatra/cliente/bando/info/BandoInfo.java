/*
 * Plain holder for a faction's display name and description; both stay null until assigned.
 */
package com.bratatra.cliente.bando.info;

public class BandoInfo {
    public String name;
    public String description;
    
    public BandoInfo() {
    }
}
