/*
 * Mutable name/value pair with an enabled flag that starts as true; the setters return this, so
 * calls chain, as in new NamedSetting().setName(n).setValue(v).
 */
package unnamed;

public class NamedSetting {
    public String name;
    public String value;
    public boolean enabled = true;

    public String getValue() {
        return value;
    }

    public NamedSetting setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public NamedSetting setValue(String value) {
        this.value = value;
        return this;
    }

    public NamedSetting setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
