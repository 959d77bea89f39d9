package br.ufrn.siga.pojo;

import java.io.Serializable;

/**
 * Identity of the entities of the three stores that are not mapped elsewhere: two are equal when
 * they are of the same class and have the same id (two unsaved ones, with no id, are equal, as
 * in the other entities).
 */
public abstract class Entidade implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract Integer getId();

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        // The class must match exactly, so a subclass instance never equals an instance of its
        // parent type.
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        Integer id = ((Entidade) object).getId();
        return getId() == null ? id == null : getId().equals(id);
    }

    @Override
    public String toString() {
        return getClass().getName() + "[id=" + getId() + "]";
    }
}
