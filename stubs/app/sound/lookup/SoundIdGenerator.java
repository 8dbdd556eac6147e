// Stand-in for the dictionary's outside sound library (app.sound.lookup), which turns a word's
// hidden sound code into the id its audio service knows. This stand-in decodes nothing: it hands
// the code on unchanged, and the local stand-in server (standin.HaiciHandler) answers any id.
package app.sound.lookup;

public class SoundIdGenerator {

    public static String getSoundId(String encrypted, String key, String sign) {
        return encrypted;
    }
}
