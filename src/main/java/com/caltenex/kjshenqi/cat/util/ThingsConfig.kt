/*
 * Defines every food, toy and sundries item as a fixed property of a singleton object, created
 * once when the object is first used, and offers three getters that gather those properties into
 * lists. Each getter call builds a new ArrayList, so a caller can add or remove entries without
 * changing what later calls return, but the elements are the same instances the properties hold.
 * List position follows each getter's add order, which for toys and sundries differs from the id
 * passed as the first constructor argument, so items should be found by id, not by index.
 */
package com.caltenex.kjshenqi.cat.util

import com.caltenex.kjshenqi.cat.constant.FoodClassify
import com.caltenex.kjshenqi.cat.constant.SundriesClassify
import com.caltenex.kjshenqi.cat.constant.ToyClassify
import com.caltenex.kjshenqi.cat.entity.Food
import com.caltenex.kjshenqi.cat.entity.Sundries
import com.caltenex.kjshenqi.cat.entity.Toy

/**
 * 在安装包内存储每个道具的原始数据：食物、玩具、杂物
 */
object ThingsConfig {
    /**
     * 食物
     */
    val sandwich: Food = Food(
        1, "三明治", "饥饿值+15",
        "鸡蛋，火腿，面包片，再加上新鲜的蔬菜，荤素搭配，营养健康，是一种不可多得的美食哦",
        FoodClassify.B, 0, image = "food_sandwich.png"
    )
    /**
     * In every food entry the classify tier matches the number in the effect text: B goes with
     * +15, A with +25 and S with +40, as fish pairs A with +25; keep the two in step when adding
     * food.
     */
    val fish: Food = Food(
        2, "鱼", "饥饿值+25",
        "哪有不偷腥的猫，味道鲜美的鱼对于喵酱来说绝对是极具诱惑的，吃过一次，余味就能使其终身难忘",
        FoodClassify.A, 0, image = "food_fish.png"
    )
    val bird: Food = Food(
        3, "小鸟", "饥饿值+25",
        "一只小鸟？....是的，一只粗心的小鸟被喵酱抓住啦，虽然有点残忍但是~鸡肉味，嘎嘣脆",
        FoodClassify.A, 0, image = "food_bird.png"
    )
    val cake: Food = Food(
        4, "蛋糕", "饥饿值+15",
        "优质小麦粉，再加上鸡蛋，奶油等精心烤制，对于中意甜食的小猫来说，绝对是能令其欲罢不能的美食",
        FoodClassify.B, 5, image = "food_cake.png"
    )
    val shousi: Food = Food(
        5, "寿司", "饥饿值+15",
        "日本传统美食之一，选用深海紫菜卷上优质大米，配以鱼肉、海鲜、蔬菜或鸡蛋等作配料，其味道鲜美",
        FoodClassify.B, 5, image = "food_sushi.png"
    )
    /**
     * The one-hour duration and the doubled growth exist only inside this effect text; this object
     * keeps no separate values for them.
     */
    val medicine: Food = Food(
        6, "紫色精灵祝福药水", "饥饿值+40，获得精灵的祝福，小精灵存在期间成长值翻倍（小精灵存在1小时）",
        "神秘的小精灵调制的魔幻药水，一种奇特的美味，满足口腹之欲的同时，还能带来意想不到的效果哦",
        FoodClassify.S, 0, image = "yaoshui.png"
    )
    val yg: Food = Food(
        7, "小鱼干", "饥饿值+40",
        "哪有不爱吃鱼的猫，一整盘小鱼干从天而降，这对小猫来说绝对是最大的幸福了，想吃几条吃几条，绝对不可多得的美味",
        FoodClassify.S, 0, image = "YG.png"
    )
    val cm: Food = Food(
        8, "草莓", "饥饿值+15",
        "我们喵酱可是不挑食的，水果也是它喜爱的食物哦，甜甜的草莓，保证吃过一次就会爱上这种味道",
        FoodClassify.B, 0, image = "CM.png"
    )
    val nn: Food = Food(
        9, "奶酪", "饥饿值+15",
        "老鼠为什么爱吃奶酪？好奇的喵酱尝试过一次奶酪的滋味之后就深深的爱上了这个口感，好吃到什么地步呢？反正喵酱是不可自拔了！",
        FoodClassify.B, 0, image = "nn.png"
    )
    val ys2: Food = Food(
        10, "绿色天使药水", "饥饿值+25 ",
        "神秘精灵药水的一种，除了味道好喝之外，还会带给喵酱飘飘欲仙的神奇体验呢，听说还会改变小猫的外形哦！",
        FoodClassify.A, 0, image = "YS2.png"
    )
    val mb: Food = Food(
        11, "甜甜圈", "饥饿值+15",
        "减肥？喵酱这辈子是不可能减肥的了，甜食什么的，尽管来吧，来多少我都吃得下，嗝~~喵~",
        FoodClassify.B, 0, image = "MB.png"
    )

    /**
     * 玩具
     */
    val stick: Toy = Toy(
        1, "逗猫棒", "心情值+15",
        "逗猫棒是一种深受猫咪喜爱的玩具，猫咪对快速移动的物体有极大的兴趣，逗猫棒能快速引起猫咪注意，使之兴奋扑咬，因此成了养猫家庭必备玩具之一",
        ToyClassify.A, 5, image = "toy_doumangbang.png"
    )
    /**
     * This toy and the next three pass no number after the classify, unlike stick and mouse, which
     * pass 5, so the Toy constructor's default applies.
     */
    val aircraft: Toy = Toy(
        2, "五彩飞机", "心情值+25",
        "彩色又会飞舞的东西一直是逗乐小猫的关键，五彩的小飞机在视野前飞来飞去，惹得好奇的小猫摇头晃脑",
        ToyClassify.B, image = "toy_feiji.png"
    )
    val butterfly: Toy = Toy(
        3, "蝴蝶", "心情值+25",
        "一只色彩斑斓的蝴蝶，围绕着喵酱飞来飞去，偶尔还会停留在喵酱的鼻子上。绚烂的色彩和花朵的清香，足以引起喵酱的注意！",
        ToyClassify.B, image = "toy_hudie.png"
    )
    val ball: Toy = Toy(
        4, "毛线球", "心情值+15",
        "摇来摇去的毛线球，吸引住了的好奇心，不停地用手摆弄着毛线球，让小猫的心情快速的愉悦起来",
        ToyClassify.A, image = "toy_maoxian.png"
    )
    val bmob: Toy = Toy(
        5, "玩具炸弹", "心情值+40",
        "一颗小型的玩具炸弹，BOOM BOOM BOOM,玩具烟雾爆炸喷发后，小猫都会变得黑乎乎的呢，充分满足了喵酱对于未知事物的好奇，有惊又有喜，能大幅提升小猫的愉悦感",
        ToyClassify.S, image = "toy_zhadan.png"
    )
    val mouse: Toy = Toy(
        6, "老鼠", "心情值+15",
        "对于所有的猫咪来说，老鼠绝对是能吸引它们注意力的新奇事物，并不一定是好吃，用于玩耍也很不错哦！",
        ToyClassify.B, 5, image = "toy_laoshu.png"
    )
    /**
     * Toys do not follow the food rule of tier to effect: stick and ball are tier A at +15, this
     * B-tier toy is also +15, and aircraft is B at +25.
     */
    val cz: Toy = Toy(
        7, "充气锤子", "心情值+15",
        "一把可爱的小锤子，敲打在小猫身上不会有丝毫痛觉，小猫只会认为是你在陪它玩耍，还有一丝舒适呢",
        ToyClassify.B, 0, image = "锤子.png"
    )
    val lsj: Toy = Toy(
        8, "留声机", "心情值+25",
        "我们喵酱可是一只高品位的小猫呢，音乐当然是必不可少的爱好，听着自己摇出来的美妙音乐，这绝对是一种享受",
        ToyClassify.A, 0, image = "留声机.png"
    )
    val lw: Toy = Toy(
        9, "神秘礼物", "心情值+15",
        "一份神秘的礼物盒，怎么可能不引起小猫的好奇心呢，带着一丝期待，一种猎奇的心态，绝对会有不一样的愉悦体验",
        ToyClassify.B, 0, image = "礼物.png"
    )
    /**
     * The toy ids jump from 9 to 11; no toy here uses 10.
     */
    val sc: Toy = Toy(
        11, "音乐沙锤", "心情值+40",
        "对于喜欢音乐的喵酱来说，这对音乐沙锤绝对是它的最爱，随着音乐的舞动，摇动着沙锤跳舞，放松心情的不二之选",
        ToyClassify.S, 0, image = "沙锤.png"
    )

    /**
     * 杂物
     */
    val jingbi: Sundries = Sundries(
        1, "猫咪纪念币", "",
        "一枚纯金打造的纪念币，刻有喵酱的头像，非常具有收藏价值！也许还有点别的什么用~",
        SundriesClassify.Common, 1, image = "Z-jingbi.png")
    /**
     * This entry and piaoliuping pass neither the number after the classify nor isBackground, so
     * both values come from the Sundries defaults.
     */
    val jingkuai: Sundries = Sundries(
        2, "金块", "",
        "一块24K纯金的金块，价值不菲，收藏起来也许以后能换点啥~",
        SundriesClassify.Common, image = "Z-jingkuai.png")
    val piaoliuping: Sundries = Sundries(
        3, "漂流瓶", "",
        "喵酱偶尔捡到的一个瓶子，里面好像写着什么，但是喵酱目前还没找到打开它的方法~",
        SundriesClassify.Common, image = "Z-piaoliuping.png")
    /**
     * Sundries ids are not contiguous, since 4, 6 and 8 to 11 are unused. isBackground is set for
     * each entry: true here, while xingfeng and jiangbei pass false.
     */
    val yumao: Sundries = Sundries(
        5,"神秘的羽毛","",
        "非常漂亮的羽毛，是一位陌生人送来的礼品，虽然不知道是什么动物的羽毛，但是似乎很神秘~",
        SundriesClassify.Uncommon, 1, image = "z-yumao.png", isBackground = true)
    val shuling: Sundries = Sundries(
        7,"神秘岛","",
        "一个属于喵酱的私有小岛，宁静的小岛，清新的空气，各种神秘的动植物，这个岛有着他的专属名称，神秘岛！",
        SundriesClassify.Uncommon, 0, image = "Z-shulin.png", isBackground = true)
    val night: Sundries = Sundries(
        12,"夜晚","",
        "夜晚来临，星星也在眨着眼睛...咦！快看那儿！好像有流星划过，赶紧许个愿：希望有好多好多小鱼干从天而降~",
        SundriesClassify.Uncommon, 0, image = "Z-yewan.png", isBackground = true)
    val xingfeng: Sundries = Sundries(
        13,"信封","",
        "一个陈旧的羊皮纸信封，好像里面还有一封信呢！希望以后能找到方法打开它。",
        SundriesClassify.Uncommon, 0, image = "Z-xingfeng.png", isBackground = false)
    val clover: Sundries = Sundries(
        14,"四叶草","",
        "哇！这里有一片四叶草，或许可以把这里当做猫咪玩耍的秘密基地，希望可以幸运的不被发现，以后就能来这里打滚啦",
        SundriesClassify.Uncommon, 0, image = "Z-shiyechao.png", isBackground = true)
    val jiangbei: Sundries = Sundries(
        15,"奖杯","",
        "一座擦得崭新的冠军奖杯，虽然看起来很新，但是年代很久远了，是什么人参加比赛获得的呢？",
        SundriesClassify.Uncommon, 0, image = "Z-jiangbei.png", isBackground = false)
    val sshatan: Sundries = Sundries(
        16,"沙滩","",
        "阳光、沙滩、海浪....还差一个仙人掌，猫咪来到了著名的黄金海岸，阳光暖暖的照射在身上真是舒服啊，但是要注意只能晒十分钟哦，不然小猫会被晒黑哒！",
        SundriesClassify.Uncommon, 1, image = "Z-shatan.png", isBackground = true)
    val defaultBackground: Sundries = Sundries(
        17,"默认背景","",
        "使用后恢复默认背景",
        SundriesClassify.Common,1, image = "default_bg.png", isBackground = true)

    /**
     * Adds all eleven foods in id order, so index equals id minus one; for example, fish, id 2,
     * sits at index 1.
     */
    fun getFoodList(): ArrayList<Food> {
        val list = ArrayList<Food>()
        list.add(sandwich)
        list.add(fish)
        list.add(bird)
        list.add(cake)
        list.add(shousi)
        list.add(medicine)
        list.add(yg)
        list.add(cm)
        list.add(nn)
        list.add(ys2)
        list.add(mb)
        return list
    }

    /**
     * Returns all ten toys, but sc (id 11) is added before lsj, lw and cz (ids 8, 9 and 7). From
     * index 6 on, position no longer follows the id: index 6 holds id 11 and index 9 holds id 7.
     */
    fun getToyList(): ArrayList<Toy> {
        val list = ArrayList<Toy>()
        list.add(stick)
        list.add(aircraft)
        list.add(butterfly)
        list.add(ball)
        list.add(bmob)
        list.add(mouse)
        list.add(sc)
        list.add(lsj)
        list.add(lw)
        list.add(cz)
        return list
    }

    /**
     * Returns all eleven sundries. sshatan (id 16) sits at index 4, ahead of shuling (id 7), and
     * defaultBackground, the highest id, comes last at index 10.
     */
    fun getSundriesList(): ArrayList<Sundries> {
        val list = ArrayList<Sundries>()
        list.add(jingbi)
        list.add(jingkuai)
        list.add(piaoliuping)
        list.add(yumao)
        list.add(sshatan)
        list.add(shuling)
        list.add(night)
        list.add(xingfeng)
        list.add(clover)
        list.add(jiangbei)
        list.add(defaultBackground)
        return list
    }

}
