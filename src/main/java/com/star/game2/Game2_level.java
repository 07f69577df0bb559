/*
 * Supplies fixed word lists for eleven levels. Each static method builds a fresh ArrayList of
 * Game2_OBJ entries, one per word, and returns it. Every entry is built from the same string given
 * twice, followed by an R.drawable value, and entries are added in a set order, so a given index
 * always maps to the same word on every call. The methods share no state and can be called in any
 * order and any number of times. Each call allocates new objects, so a caller that shuffles,
 * removes or adds items in its list does not change what the next call returns.
 */
package com.star.game2;

import com.star.kids.R;

import java.util.ArrayList;

/**
 * Holds only static builders and no fields, so nothing has to be set up before calling a getter,
 * and calls from different places cannot interfere through shared data.
 */
public class Game2_level {

    /**
     * Builds the level-one list of 19 fruit entries in alphabetical order, so index 0 is Apple and
     * index 18 is Watermelon. The list is created inside the call, so the caller owns it and can
     * reorder or trim it freely.
     */
    public static ArrayList<Game2_OBJ> getLevel1Array()

    {
        // Starts empty with the default capacity. The add calls grow it as needed, so the final
        // size depends only on how many add lines follow and needs no separate count to be kept in
        // step.
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Apple","Apple", R.drawable.fruit_apple));
        // The resource name here is spelled differently from the label text, so searching the
        // project for the label will not find the image. The string pair and its R.drawable value
        // must be kept matched by hand when an entry is edited or moved.
        array.add(new Game2_OBJ("Avocado","Avocado", R.drawable.fruit_avokedo));
        array.add(new Game2_OBJ("Banana","Banana", R.drawable.fruit_banana));
        array.add(new Game2_OBJ("Cherry","Cherry", R.drawable.fruit_cherry));
        array.add(new Game2_OBJ("Chiku","Chiku", R.drawable.fruit_chiku));
        array.add(new Game2_OBJ("Custard Apple","Custard Apple", R.drawable.fruit_cusrard_apple));
        array.add(new Game2_OBJ("Grapes","Grapes", R.drawable.fruit_grapes));
        array.add(new Game2_OBJ("Kiwi","Kiwi", R.drawable.fruit_kiwi));
        array.add(new Game2_OBJ("Mango","Mango", R.drawable.fruit_mango));
        array.add(new Game2_OBJ("Muskmelon","Muskmelon", R.drawable.fruit_maskmelon));
        array.add(new Game2_OBJ("Orange","Orange", R.drawable.fruit_orange));
        array.add(new Game2_OBJ("Peach","Peach", R.drawable.fruit_peach));
        array.add(new Game2_OBJ("Pear","Pear", R.drawable.fruit_pear));
        array.add(new Game2_OBJ("Pineapple","Pineapple", R.drawable.fruit_pineapple));
        array.add(new Game2_OBJ("Plum","Plum", R.drawable.fruit_plum));
        array.add(new Game2_OBJ("Pomegranate","Pomegranate", R.drawable.fruit_pomogranate));
        array.add(new Game2_OBJ("Strawberry","Strawberry", R.drawable.fruit_strawberry));
        array.add(new Game2_OBJ("Sweetlime","Sweetlime", R.drawable.fruit_sweetlime));
        array.add(new Game2_OBJ("Watermelon","Watermelon", R.drawable.fruit_watermelon));

        // Always returns all 19 entries and never an empty list, so a caller that indexes from 0
        // to size minus 1 stays in range.
        return array;
    }
    /**
     * Builds the level-two list of 17 vegetable entries in alphabetical order, from Beetroot at
     * index 0 to Tomato at index 16. Like every builder here, it returns a new list per call.
     */
    public static ArrayList<Game2_OBJ> getLevel2Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Beetroot","Beetroot", R.drawable.vegetables_beetroot));
        array.add(new Game2_OBJ("Bottle Gourd","Bottle Gourd", R.drawable.vegetables_bottle_gourd));
        array.add(new Game2_OBJ("Brinjal","Brinjal", R.drawable.vegetables_brinjal));
        array.add(new Game2_OBJ("Cabbage","Cabbage", R.drawable.vegetables_cabbage));
        array.add(new Game2_OBJ("Carrot","Carrot", R.drawable.vegetables_carrot));
        array.add(new Game2_OBJ("Cauliflower","Cauliflower", R.drawable.vegetables_cauliflower));
        array.add(new Game2_OBJ("Chilli","Chilli", R.drawable.vegetables_chilli));
        array.add(new Game2_OBJ("Corn","Corn", R.drawable.vegetables_corn));
        array.add(new Game2_OBJ("Cucumber","Cucumber", R.drawable.vegetables_cucumber));
        array.add(new Game2_OBJ("Ginger","Ginger", R.drawable.vegetables_ginger));
        array.add(new Game2_OBJ("Green Peas","Green Peas", R.drawable.vegetables_green_peas));
        array.add(new Game2_OBJ("Onion","Onion", R.drawable.vegetables_onion));
        array.add(new Game2_OBJ("Potato","Potato", R.drawable.vegetables_potato));
        array.add(new Game2_OBJ("Pumpkin","Pumpkin", R.drawable.vegetables_pumpkin));
        // The label reads Radish while the resource name uses another spelling, so the two must be
        // kept paired by hand.
        array.add(new Game2_OBJ("Radish","Radish", R.drawable.vegetables_raddise));
        array.add(new Game2_OBJ("Sweet Potato","Sweet Potato", R.drawable.vegetables_sweet_potato));
        array.add(new Game2_OBJ("Tomato","Tomato", R.drawable.vegetables_tomato));

        return array;
    }
    /**
     * Builds the level-three list of 11 colour entries in alphabetical order, from Black at index
     * 0 to Yellow at index 10.
     */
    public static ArrayList<Game2_OBJ> getLevel3Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Black","Black", R.drawable.color_black));
        array.add(new Game2_OBJ("Blue","Blue", R.drawable.color_blue));
        array.add(new Game2_OBJ("Brown","Brown", R.drawable.color_brown));
        array.add(new Game2_OBJ("Gray","Gray", R.drawable.color_gray));
        array.add(new Game2_OBJ("Green","Green", R.drawable.color_green));
        // The string Orange also appears in the level-one list with a different R.drawable value.
        // Any code that looks entries up by string across levels, rather than within one returned
        // list, would see two different images for the same word.
        array.add(new Game2_OBJ("Orange","Orange", R.drawable.color_orange));
        array.add(new Game2_OBJ("Pink","Pink", R.drawable.color_pink));
        array.add(new Game2_OBJ("Purple","Purple", R.drawable.color_purple));
        array.add(new Game2_OBJ("Red","Red", R.drawable.color_red));
        array.add(new Game2_OBJ("White","White", R.drawable.color_white));
        array.add(new Game2_OBJ("Yellow","Yellow", R.drawable.color_yellow));


        return array;
    }
    /**
     * Builds the level-four list of 14 animal entries in alphabetical order, from Camel at index 0
     * to Sheep at index 13.
     */
    public static ArrayList<Game2_OBJ> getLevel4Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Camel","Camel", R.drawable.animal_camel));
        array.add(new Game2_OBJ("Cat","Cat", R.drawable.animal_cat));
        array.add(new Game2_OBJ("Cock","Cock", R.drawable.animal_cock));
        array.add(new Game2_OBJ("Cow","Cow", R.drawable.animal_cow));
        array.add(new Game2_OBJ("Dog","Dog", R.drawable.animal_dog));
        array.add(new Game2_OBJ("Donkey","Donkey", R.drawable.animal_donkey));
        // Duck here and Hen below also appear in the level-six list, each paired with a different
        // R.drawable value. The same word therefore shows a different image depending on which
        // list it came from.
        array.add(new Game2_OBJ("Duck","Duck", R.drawable.animal_duck));
        array.add(new Game2_OBJ("Goat","Goat", R.drawable.animal_goat));
        array.add(new Game2_OBJ("Hen","Hen", R.drawable.animal_hen));
        array.add(new Game2_OBJ("Horse","Horse", R.drawable.animal_horse));
        array.add(new Game2_OBJ("Ox","Ox", R.drawable.animal_ox));
        array.add(new Game2_OBJ("Pig","Pig", R.drawable.animal_pig));
        array.add(new Game2_OBJ("Rabbit","Rabbit", R.drawable.animal_rabbit));
        array.add(new Game2_OBJ("Sheep","Sheep", R.drawable.animal_sheep));

        return array;
    }
    /**
     * Builds the level-five list of 13 wild-animal entries in alphabetical order, from Bear at
     * index 0 to Zebra at index 12.
     */
    public static ArrayList<Game2_OBJ> getLevel5Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Bear","Bear", R.drawable.wild_animal_bear));
        array.add(new Game2_OBJ("Deer","Deer", R.drawable.wild_animal_deer));
        array.add(new Game2_OBJ("Elephant","Elephant", R.drawable.wild_animal_elephant));
        array.add(new Game2_OBJ("Giraffe","Giraffe", R.drawable.wild_animal_giraffe));
        array.add(new Game2_OBJ("Hippopotamus","Hippopotamus", R.drawable.wild_animal_hippopotamus));
        array.add(new Game2_OBJ("Jaguar","Jaguar", R.drawable.wild_animal_jaguar));
        array.add(new Game2_OBJ("Kangaroo","Kangaroo", R.drawable.wild_animal_kangaroo));
        array.add(new Game2_OBJ("Lion","Lion", R.drawable.wild_animal_lion));
        array.add(new Game2_OBJ("Monkey","Monkey", R.drawable.wild_animal_monkey));
        array.add(new Game2_OBJ("Rhinoceros","Rhinoceros", R.drawable.wild_animal_rhinoceros));
        array.add(new Game2_OBJ("Tiger","Tiger", R.drawable.wild_animal_tiger));
        array.add(new Game2_OBJ("Wolf","Wolf", R.drawable.wild_animal_wolf));
        array.add(new Game2_OBJ("Zebra","Zebra", R.drawable.wild_animal_zebra));

        return array;
    }
    /**
     * Builds the level-six list of 15 bird entries in alphabetical order, from Bluebird at index 0
     * to Sparrow at index 14.
     */
    public static ArrayList<Game2_OBJ> getLevel6Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Bluebird","Bluebird", R.drawable.bird_bluebird));
        array.add(new Game2_OBJ("Crow","Crow", R.drawable.bird_crow));
        array.add(new Game2_OBJ("Dove","Dove", R.drawable.bird_dove));
        // Shares its word with an entry in the level-four list but uses a bird_ resource, so the
        // two entries are separate objects with different images.
        array.add(new Game2_OBJ("Duck","Duck", R.drawable.bird_duck));
        array.add(new Game2_OBJ("Eagle","Eagle", R.drawable.bird_eagle));
        array.add(new Game2_OBJ("Flamingo","Flamingo", R.drawable.bird_flamingo));
        array.add(new Game2_OBJ("Goose","Goose", R.drawable.bird_goose));
        array.add(new Game2_OBJ("Hen","Hen", R.drawable.bird_hen));
        array.add(new Game2_OBJ("Kingfisher","Kingfisher", R.drawable.bird_kingfisher));
        array.add(new Game2_OBJ("Ostrich","Ostrich", R.drawable.bird_ostrich));
        array.add(new Game2_OBJ("Owl","Owl", R.drawable.bird_owl));
        array.add(new Game2_OBJ("Parrot","Parrot", R.drawable.bird_parrot));
        array.add(new Game2_OBJ("Peacock","Peacock", R.drawable.bird_peacock));
        array.add(new Game2_OBJ("Pigeon","Pigeon", R.drawable.bird_pigeon));
        array.add(new Game2_OBJ("Sparrow","Sparrow", R.drawable.bird_sparrow));

        return array;
    }
    /**
     * Builds the level-seven list of 26 body-part entries in alphabetical order, from Ankle at
     * index 0 to Tongue at index 25. It is the longest list in this class, so code that sizes
     * anything per level must allow for 26 items.
     */
    public static ArrayList<Game2_OBJ> getLevel7Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Ankle","Ankle", R.drawable.body_ankle));
        array.add(new Game2_OBJ("Arm","Arm", R.drawable.body_arm));
        array.add(new Game2_OBJ("Cheeks","Cheeks", R.drawable.body_cheeks));
        array.add(new Game2_OBJ("Chin","Chin", R.drawable.body_chin));
        array.add(new Game2_OBJ("Ears","Ears", R.drawable.body_ears));
        array.add(new Game2_OBJ("Elbow","Elbow", R.drawable.body_elbow));
        array.add(new Game2_OBJ("Eyebrow","Eyebrow", R.drawable.body_eyebrow));
        array.add(new Game2_OBJ("Eyes","Eyes", R.drawable.body_eyes));
        array.add(new Game2_OBJ("Finger","Finger", R.drawable.body_finger));
        array.add(new Game2_OBJ("Foot","Foot", R.drawable.body_foot));
        array.add(new Game2_OBJ("Forehead","Forehead", R.drawable.body_forehead));
        array.add(new Game2_OBJ("Hand","Hand", R.drawable.body_hand));
        array.add(new Game2_OBJ("Head","Head", R.drawable.body_head));
        array.add(new Game2_OBJ("Knee","Knee", R.drawable.body_knee));
        array.add(new Game2_OBJ("Leg","Leg", R.drawable.body_leg));
        array.add(new Game2_OBJ("Lips","Lips", R.drawable.body_lips));
        array.add(new Game2_OBJ("Mouth","Mouth", R.drawable.body_mouth));
        array.add(new Game2_OBJ("Neck","Neck", R.drawable.body_neck));
        array.add(new Game2_OBJ("Nose","Nose", R.drawable.body_nose));
        array.add(new Game2_OBJ("Shoulder","Shoulder", R.drawable.body_shoulder));
        array.add(new Game2_OBJ("Stomach","Stomach", R.drawable.body_stomach));
        array.add(new Game2_OBJ("Teeth","Teeth", R.drawable.body_teeth));
        array.add(new Game2_OBJ("Thigh","Thigh", R.drawable.body_thigh));
        array.add(new Game2_OBJ("Thumb","Thumb", R.drawable.body_thumb));
        array.add(new Game2_OBJ("Toes","Toes", R.drawable.body_toes));
        // The resource name spelling differs from the Tongue label, so a search for the label
        // alone will not reach the image.
        array.add(new Game2_OBJ("Tongue","Tongue", R.drawable.body_tounge));

        return array;
    }
    /**
     * Builds the level-eight list of 13 vehicle entries in alphabetical order, from Airplane at
     * index 0 to Truck at index 12.
     */
    public static ArrayList<Game2_OBJ> getLevel8Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Airplane","Airplane", R.drawable.vehicle_airplane));
        array.add(new Game2_OBJ("Ambulance","Ambulance", R.drawable.vehicle_ambulance));
        array.add(new Game2_OBJ("Auto Rickshaw","Auto Rickshaw", R.drawable.vehicle_auto_rickshaw));
        array.add(new Game2_OBJ("Bicycle","Bicycle", R.drawable.vehicle_bicycle));
        array.add(new Game2_OBJ("Bus","Bus", R.drawable.vehicle_bus));
        array.add(new Game2_OBJ("Car","Car", R.drawable.vehicle_car));
        array.add(new Game2_OBJ("Jeep","Jeep", R.drawable.vehicle_jeep));
        array.add(new Game2_OBJ("Motorcycle","Motorcycle", R.drawable.vehicle_motorcycle));
        array.add(new Game2_OBJ("Scooter","Scooter", R.drawable.vehicle_scooter));
        array.add(new Game2_OBJ("Ship","Ship", R.drawable.vehicle_ship));
        array.add(new Game2_OBJ("Tractor","Tractor", R.drawable.vehicle_tractor));
        array.add(new Game2_OBJ("Train","Train", R.drawable.vehicle_train));
        array.add(new Game2_OBJ("Truck","Truck", R.drawable.vehicle_truck));



        return array;
    }
    /**
     * Builds the level-nine list of 16 flower entries in alphabetical order, from Champa at index
     * 0 to Waterlily at index 15.
     */
    public static ArrayList<Game2_OBJ> getLevel9Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Champa","Champa", R.drawable.flower_champa));
        array.add(new Game2_OBJ("Daffodil","Daffodil", R.drawable.flower_daffodil));
        array.add(new Game2_OBJ("Daisy","Daisy", R.drawable.flower_daisy));
        array.add(new Game2_OBJ("Desert Rose","Desert Rose", R.drawable.flower_desert_rose));
        array.add(new Game2_OBJ("Jasmine","Jasmine", R.drawable.flower_jasmine));
        array.add(new Game2_OBJ("Lily","Lily", R.drawable.flower_lily));
        array.add(new Game2_OBJ("Lotus","Lotus", R.drawable.flower_lotus));
        array.add(new Game2_OBJ("Merigold","Merigold", R.drawable.flower_merigold));
        array.add(new Game2_OBJ("Mogra","Mogra", R.drawable.flower_mogra));
        array.add(new Game2_OBJ("Orchid","Orchid", R.drawable.flower_orchid));
        array.add(new Game2_OBJ("Periwinkle","Periwinkle", R.drawable.flower_periwinkle));
        array.add(new Game2_OBJ("Rose","Rose", R.drawable.flower_rose));
        array.add(new Game2_OBJ("Shoe Flower","Shoe Flower", R.drawable.flower_shoe_flower));
        array.add(new Game2_OBJ("Sunflower","Sunflower", R.drawable.flower_sunflower));
        array.add(new Game2_OBJ("Tulip","Tulip", R.drawable.flower_tulip));
        array.add(new Game2_OBJ("Waterlily","Waterlily", R.drawable.flower_waterlily));

        return array;
    }
    /**
     * Builds the level-ten list of 12 month entries in calendar order, not alphabetical order.
     * Index plus one equals the month number: index 0 is January and index 11 is December. Sorting
     * these lines would lose that relation.
     */
    public static ArrayList<Game2_OBJ> getLevel10Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("January","January", R.drawable.month_january));
        array.add(new Game2_OBJ("February","February", R.drawable.month_february));
        array.add(new Game2_OBJ("March","March", R.drawable.month_march));
        array.add(new Game2_OBJ("April","April", R.drawable.month_april));
        array.add(new Game2_OBJ("May","May", R.drawable.month_may));
        array.add(new Game2_OBJ("June","June", R.drawable.month_june));
        array.add(new Game2_OBJ("July","July", R.drawable.month_july));
        array.add(new Game2_OBJ("August","August", R.drawable.month_august));
        array.add(new Game2_OBJ("September","September", R.drawable.month_september));
        array.add(new Game2_OBJ("October","October", R.drawable.month_october));
        array.add(new Game2_OBJ("November","November", R.drawable.month_november));
        array.add(new Game2_OBJ("December","December", R.drawable.month_december));


        return array;
    }
    /**
     * Builds the level-eleven list of 7 day entries in week order starting from Sunday. Index 0 is
     * Sunday and index 6 is Saturday. At 7 entries it is the shortest list in this class.
     */
    public static ArrayList<Game2_OBJ> getLevel11Array()

    {
        ArrayList<Game2_OBJ> array=new ArrayList<Game2_OBJ>();

        array.add(new Game2_OBJ("Sunday","Sunday", R.drawable.day_sunday));
        array.add(new Game2_OBJ("Monday","Monday", R.drawable.day_monday));
        array.add(new Game2_OBJ("Tuesday","Tuesday", R.drawable.day_tuesday));
        // The label is Wednesday while the resource name is spelled another way, so the label and
        // its R.drawable value must be kept paired by hand.
        array.add(new Game2_OBJ("Wednesday","Wednesday", R.drawable.day_wedneshday));
        array.add(new Game2_OBJ("Thursday","Thursday", R.drawable.day_thursday));
        array.add(new Game2_OBJ("Friday","Friday", R.drawable.day_friday));
        array.add(new Game2_OBJ("Saturday","Saturday", R.drawable.day_saturday));

        // Returns the days in the order they were added, so callers that need Monday first must
        // rotate the list themselves rather than rely on this order.
        return array;
    }
}
