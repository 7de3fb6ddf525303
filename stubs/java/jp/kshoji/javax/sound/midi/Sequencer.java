// Stand-in for the Android MIDI library's Sequencer, over javax.sound.midi.Sequencer.
package jp.kshoji.javax.sound.midi;

import java.util.HashMap;
import java.util.Map;

/**
 * A class wrapping the JDK sequencer here, where the library's Sequencer is an interface.
 */
public class Sequencer {
    private final javax.sound.midi.Sequencer sequencer;
    private final Map<MetaEventListener, javax.sound.midi.MetaEventListener> listeners = new HashMap<>();

    public Sequencer(javax.sound.midi.Sequencer sequencer) {
        this.sequencer = sequencer;
    }

    public void open() throws MidiUnavailableException {
        try {
            sequencer.open();
        } catch (javax.sound.midi.MidiUnavailableException e) {
            throw new MidiUnavailableException(e);
        }
    }

    public boolean isOpen() {
        return sequencer.isOpen();
    }

    public void setSequence(Sequence sequence) throws InvalidMidiDataException {
        try {
            sequencer.setSequence(sequence == null ? null : sequence.sequence);
        } catch (javax.sound.midi.InvalidMidiDataException e) {
            throw new InvalidMidiDataException(e);
        }
    }

    public void start() {
        sequencer.start();
    }

    public void stop() {
        sequencer.stop();
    }

    public void close() {
        sequencer.close();
    }

    public synchronized boolean addMetaEventListener(MetaEventListener listener) {
        javax.sound.midi.MetaEventListener jdkListener =
                listeners.computeIfAbsent(listener, x -> m -> x.meta(new MetaMessage(m)));
        return sequencer.addMetaEventListener(jdkListener);
    }

    public synchronized void removeMetaEventListener(MetaEventListener listener) {
        javax.sound.midi.MetaEventListener jdkListener = listeners.remove(listener);
        if (jdkListener != null) {
            sequencer.removeMetaEventListener(jdkListener);
        }
    }

    public long getTickPosition() {
        return sequencer.getTickPosition();
    }

    public void setTickPosition(long tick) {
        sequencer.setTickPosition(tick);
    }
}
