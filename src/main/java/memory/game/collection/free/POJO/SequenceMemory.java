/*
 * Serializable value that pairs an int picture with its name; both are fixed at construction and
 * exposed only through the two getters.
 */
package memory.game.collection.free.POJO;

import java.io.Serializable;

public class SequenceMemory implements Serializable {

	int picture;
	String pictureName;
	
	public SequenceMemory(int picture, String pictureName) {
		super();
		this.picture = picture;
		this.pictureName = pictureName;
	}

	public int getPicture() {
		return picture;
	}
	
	public String getPictureName() {
		return pictureName;
	}
	
}
