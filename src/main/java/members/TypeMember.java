package members;

/** A member entry of a TypeNode. */
public interface TypeMember {
}
