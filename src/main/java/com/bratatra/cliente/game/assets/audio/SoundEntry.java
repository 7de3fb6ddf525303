/*
 * Plain mutable record for one sound table entry: name, path, numeric id, duration, priority, and
 * looping and streamed flags. Fields keep Java defaults (null, zero, false) until their setters
 * are called. SoundTable sets every field while reading each record. No setter checks its
 * argument.
 */
package com.bratatra.cliente.game.assets.audio;

public class SoundEntry {
    private String name;
    private String path;
    private int id;
    private int duration;
    private int priority;
    private boolean looping;
    private boolean streamed;
    public int getPriority() {
        return priority;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setLooping(boolean looping) {
        this.looping = looping;
    }
    public String getName() {
        return name;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setStreamed(boolean streamed) {
        this.streamed = streamed;
    }
    public int getDuration() {
        return duration;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getPath() {
        return path;
    }
    public int getId() {
        return id;
    }
    public boolean isLooping() {
        return looping;
    }
    public boolean isStreamed() {
        return streamed;
    }
}
