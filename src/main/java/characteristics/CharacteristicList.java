package characteristics;

import java.util.ArrayList;

/** Stands in for the missing characteristics.CharacteristicList: the characteristics of one kind found on a device. */
public class CharacteristicList extends ArrayList<CharacteristicEntry> {
}
